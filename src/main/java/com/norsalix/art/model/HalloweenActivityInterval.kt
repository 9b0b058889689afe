/*
 * Decides whether today's UTC date, taken from getCurrentTimeMillis, falls in the yearly sale
 * window; the year is ignored.
 */
package com.norsalix.art.model

import com.ixvonix.lib.getCurrentTimeMillis
import java.util.Calendar
import java.util.TimeZone

/** The Halloween sale: October 20 to November 2 (inclusive), each year, UTC. */
class HalloweenActivityInterval {
    companion object {
        fun isInHalloweenIAPInterval(): Boolean {
            val now = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = getCurrentTimeMillis() }
            val month = now.get(Calendar.MONTH)
            val day = now.get(Calendar.DAY_OF_MONTH)
            // November 2 gives true, while November 3 and October 19 give false.
            return (month == Calendar.OCTOBER && day >= 20) || (month == Calendar.NOVEMBER && day <= 2)
        }
    }
}
