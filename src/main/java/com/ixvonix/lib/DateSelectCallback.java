package com.ixvonix.lib;

import com.paintColor.calendarview.bean.CalendarDay;

/** CalendarBottomSheet: a day was picked on the calendar. */
public interface DateSelectCallback {
    /**
     * Gets the picked day as the calendar's own bean.
     */
    void onDateSelected(CalendarDay date);
}
