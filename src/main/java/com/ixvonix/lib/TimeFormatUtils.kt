package com.ixvonix.lib

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeFormatUtils {
    /** Mode 2 gives the day (yyyy-MM-dd); any other mode the day and time. */
    @JvmStatic
    fun formatDate(timeMillis: Long, mode: Int): String =
        SimpleDateFormat(if (mode == 2) "yyyy-MM-dd" else "yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(timeMillis))

    /** Today's day, in the form of [formatDate] mode 2. */
    @JvmStatic
    fun today(): String = formatDate(System.currentTimeMillis(), 2)
}
