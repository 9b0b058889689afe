package com.ixvonix.lib

import android.app.ActivityManager
import android.content.Context

object ContextUtils {
    /** Animated (GIF) icons play except on low-RAM devices. */
    @JvmStatic
    fun isGifEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        return manager == null || !manager.isLowRamDevice
    }
}
