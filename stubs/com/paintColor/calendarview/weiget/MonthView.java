// Stand-in for the calendar view fork (com.paintColor.calendarview), which is not served: one month page, a 7-column grid of day cells.
package com.paintColor.calendarview.weiget;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.paintColor.calendarview.bean.CalendarDay;
import com.paintColor.calendarview.listener.SingleChooseListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The days of one month, Sunday first; blank cells (day 0) fill the first row up to the 1st. */
public final class MonthView extends GridLayout {
    public final CalendarView calendarView;
    public final int position;
    public final int year;
    public final int month;
    /** Every cell in child order, blanks included. */
    public List<CalendarDay> days = new ArrayList<>();
    public SingleChooseListener chooseListener;

    public MonthView(Context context, CalendarView calendarView, int position, int year, int month) {
        super(context);
        this.calendarView = calendarView;
        this.position = position;
        this.year = year;
        this.month = month;
        setColumnCount(7);
        build();
    }

    /** The month's real days (no blanks). */
    public List<CalendarDay> getDateList() {
        List<CalendarDay> list = new ArrayList<>();
        for (CalendarDay day : days) {
            if (day.day != 0) {
                list.add(day);
            }
        }
        return list;
    }

    /** Rebuilds the cells (states and selection). */
    public void build() {
        removeAllViews();
        days = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, 1);
        int blanks = cal.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int length = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < blanks + length; i++) {
            CalendarDay day = new CalendarDay(year, month, i < blanks ? 0 : i - blanks + 1);
            days.add(day);
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            cell.setLayoutParams(params);
            if (day.day != 0) {
                cell.setText(String.valueOf(day.day));
                int state = calendarView.isFuture(day) ? 2 : 0;
                if (calendarView.selectDrawableRes != null && calendarView.selectDrawableRes.size() > state) {
                    cell.setBackgroundResource(calendarView.selectDrawableRes.get(state));
                }
                if (!calendarView.isFuture(day) && calendarView.isDateInRange(day.getParts())) {
                    cell.setOnClickListener(v -> selectDate(day, v, 0, true));
                }
            }
            addView(cell);
            if (day.day != 0 && calendarView.itemViewLoadListener != null) {
                calendarView.itemViewLoadListener.onItemViewLoad(cell, day);
            }
        }
        if (calendarView.lastClickDate[0] == position && calendarView.lastClickDate[1] > 0) {
            int index = blanks + calendarView.lastClickDate[1] - 1;
            if (index < getChildCount()) {
                markSelected(getChildAt(index), true);
            }
        }
    }

    public void clearSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            markSelected(getChildAt(i), false);
        }
    }

    /** Selects day (its cell is view); notify tells the calendar's choose listener. */
    public void selectDate(CalendarDay day, View view, int mode, boolean notify) {
        calendarView.clearAllSelections();
        markSelected(view, true);
        calendarView.lastClickDate[0] = position;
        calendarView.lastClickDate[1] = day.day;
        calendarView.attrs.singleDate = day.getParts();
        if (notify && chooseListener != null) {
            chooseListener.onSingleChoose(day);
        }
    }

    private static void markSelected(View view, boolean selected) {
        if (view instanceof TextView) {
            view.setSelected(selected);
            ((TextView) view).setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }
}
