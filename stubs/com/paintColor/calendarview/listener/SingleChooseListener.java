// Stand-in for the calendar view fork (com.paintColor.calendarview), which is not served.
package com.paintColor.calendarview.listener;

import com.paintColor.calendarview.bean.CalendarDay;

/** The chosen day (onSingleChoose); onChoose is the range-choice tap, which this single-choice calendar never makes. */
public interface SingleChooseListener {
    void onChoose();

    void onSingleChoose(CalendarDay date);
}
