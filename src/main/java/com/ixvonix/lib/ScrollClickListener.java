package com.ixvonix.lib;

import android.view.View;

import com.paintColor.calendarview.weiget.CalendarView;

/** Kind 19: the previous-month button of CalendarBottomSheet: the calendar goes back one month (not before its first). */
public final class ScrollClickListener implements View.OnClickListener {
    public final CalendarView calendar;
    public final int kind;

    public ScrollClickListener(CalendarView calendar, int kind) {
        this.calendar = calendar;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Page 0 is the first month, so a tap there does nothing. The true argument animates the
        // move back.
        if (calendar.getCurrentItem() > 0) {
            calendar.setCurrentItem(calendar.getCurrentItem() - 1, true);
        }
    }
}
