package com.ixvonix.lib

import java.util.Calendar

object DateUtils {
    /**
     * The id of a month of the daily list, "year-month": a month later than the current one
     * belongs to last year.
     */
    @JvmStatic
    fun buildMonthIdentifier(currentDay: Int, month: String): String {
        val today = Calendar.getInstance()
        // Throws NumberFormatException on a non-number; "07" gives 7, unpadded.
        val monthNumber = month.toInt()
        // E.g. when the current month is 3, month "11" is given last year.
        val year = if (monthNumber > today.get(Calendar.MONTH) + 1) today.get(Calendar.YEAR) - 1 else today.get(Calendar.YEAR)
        return "$year-$monthNumber"
    }

    /** Today as yyyyMMdd, e.g. 20261213. */
    @JvmStatic
    fun getTodayDate(): Int {
        val today = Calendar.getInstance()
        // Month 6 and day 5 add 605, so these ints sort in date order.
        return today.get(Calendar.YEAR) * 10000 + (today.get(Calendar.MONTH) + 1) * 100 + today.get(Calendar.DAY_OF_MONTH)
    }
}
