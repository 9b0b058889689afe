// Stand-in for the calendar view fork (com.paintColor.calendarview), which is not served: one day cell of a month page.
package com.paintColor.calendarview.bean;

import java.util.Locale;

/** One cell of a month page; day 0 is a blank cell before the first of the month. */
public final class CalendarDay {
    public final int year;
    public final int month;
    public final int day;

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** The day as yyyy-MM-dd (the app's catalogue dates); empty for a blank cell. */
    public String getDate() {
        return day == 0 ? "" : String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    public int[] getParts() {
        return new int[]{year, month, day};
    }
}
