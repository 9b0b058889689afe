// Stand-in for the calendar view fork (com.paintColor.calendarview), which is not served: the calendar's settings.
package com.paintColor.calendarview.bean;

/** The calendar's settings: first month, the preselected day (year, month, day) and whether a click is kept across pages. */
public final class AttrsBean {
    public int[] startDate;
    public int[] singleDate;
    public boolean keepLastClick;
}
