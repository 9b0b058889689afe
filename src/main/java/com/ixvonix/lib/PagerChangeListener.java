/*
 * Keeps a calendar bottom sheet in step with the month its calendar pager shows: it stores the new
 * year and zero-based month on the sheet, labels the month with its short local name and writes
 * the year into the tv_year view.
 */
package com.ixvonix.lib;

import android.view.View;
import android.widget.TextView;

import com.coloring.pages.color.games.by.number.R;
import com.paintColor.calendarview.listener.OnPagerChangeListener;

import java.util.Calendar;
import java.util.Locale;

/** Kind 7: CalendarBottomSheet's calendar shows another month: the sheet's month, month label and year label follow. */
public final class PagerChangeListener implements OnPagerChangeListener {
    public final int kind;
    public final CalendarBottomSheet sheet;
    public final View view;

    public PagerChangeListener(int kind, CalendarBottomSheet sheet, View view) {
        this.kind = kind;
        this.sheet = sheet;
        this.view = view;
    }

    @Override
    public void onPagerChanged(int[] date) {
        sheet.currentYear = date[0];
        // date holds the year, then a month from 1; a month of 3 is stored as 2, which Calendar
        // reads as March.
        sheet.currentMonth = date[1] - 1;
        if (sheet.monthText != null) {
            Calendar cal = Calendar.getInstance();
            // Day 1 is set before the month so that a current day such as the 31st cannot roll a
            // shorter month over into the next one.
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(Calendar.MONTH, sheet.currentMonth);
            String name = cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
            sheet.monthText.setText(name == null ? "" : name);
        }
        TextView year = view.findViewById(R.id.tv_year);
        if (year != null) {
            year.setText(String.valueOf(date[0]));
        }
    }
}
