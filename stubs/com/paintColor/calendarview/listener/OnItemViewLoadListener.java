// Stand-in for the calendar view fork (com.paintColor.calendarview), which is not served.
package com.paintColor.calendarview.listener;

import android.view.View;

import com.paintColor.calendarview.bean.CalendarDay;

/** A day cell was built: the app may decorate it. */
public interface OnItemViewLoadListener {
    void onItemViewLoad(View cell, CalendarDay day);
}
