package com.ixvonix.lib

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.ContextWrapper

object ContextUtils {
    /** Whether a view's context can still take work: an activity that is finishing or destroyed can't. */
    @JvmStatic
    fun isContextValid(context: Context?): Boolean {
        var current = context
        // Unwraps wrappers until an activity is reached; a chain with no activity ends at its
        // innermost base context.
        while (current is ContextWrapper && current !is Activity) {
            current = current.baseContext
        }
        if (current is Activity) {
            return !current.isFinishing && !current.isDestroyed
        }
        // A non-activity context, such as the application, counts as valid; null never does.
        return current != null
    }

    /** Animated (GIF) icons play except on low-RAM devices. */
    @JvmStatic
    fun isGifEnabled(context: Context): Boolean {
        // With no activity manager available, GIFs stay on.
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        return manager == null || !manager.isLowRamDevice
    }

    /** Today as {year, month (1-12), day}. */
    @JvmStatic
    fun getTodayParts(): IntArray {
        val today = java.util.Calendar.getInstance()
        // Calendar months run 0 to 11, hence the + 1.
        return intArrayOf(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1, today.get(java.util.Calendar.DAY_OF_MONTH))
    }

    /** "2024.6" or "2024.6.15" as {2024, 6} or {2024, 6, 15}. */
    @JvmStatic
    fun parseDateParts(date: String): IntArray = date.split(".").map { it.trim().toInt() }.toIntArray()
}
