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
    }
}
