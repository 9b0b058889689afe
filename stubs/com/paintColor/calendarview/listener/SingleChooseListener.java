// Stand-in for the calendar view fork (com.paintColor.calendarview), which is not served.
package com.paintColor.calendarview.listener;

import com.paintColor.calendarview.bean.CalendarDay;

/** A day was tapped (onChoose), and the chosen day (onSingleChoose). */
public interface SingleChooseListener {
    void onChoose();

    void onSingleChoose(CalendarDay date);
}
