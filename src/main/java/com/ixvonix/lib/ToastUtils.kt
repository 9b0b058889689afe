package com.ixvonix.lib

import android.content.Context
import android.widget.Toast

class ToastUtils {
    companion object {
        /** Toast.LENGTH_SHORT. */
        const val defaultDuration = 0

        @JvmStatic
        fun makeText(context: Context, text: CharSequence, duration: Int): Toast = Toast.makeText(context, text, duration)

        @JvmStatic
        fun makeText(context: Context, resId: Int, duration: Int): Toast = Toast.makeText(context, resId, duration)
    

        /** A toast of [text] placed with [gravity] (0: the default place) and [yOffset]. */
        @JvmStatic
        fun showToastWithGravity(context: Context, text: CharSequence, gravity: Int, yOffset: Int): Toast {
            val toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
            if (gravity != 0) {
                toast.setGravity(gravity, 0, yOffset)
            }
            return toast
        }
    }
}
