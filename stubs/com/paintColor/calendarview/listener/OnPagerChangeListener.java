// Stand-in for the calendar view fork (com.paintColor.calendarview), which is not served.
package com.paintColor.calendarview.listener;

/** The shown month changed: date is {year, month (1-12)}. */
public interface OnPagerChangeListener {
    void onPagerChanged(int[] date);
}
