package com.ixvonix.lib

import java.util.Calendar

/** Today's day of the month, read when first asked. */
object CurrentDayProvider : () -> Int {
    /**
     * Reads the calendar again on each call, in the default time zone.
     */
    override fun invoke(): Int = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
}
