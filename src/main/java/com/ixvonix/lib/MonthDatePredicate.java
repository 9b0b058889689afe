package com.ixvonix.lib;

import com.paintColor.calendarview.bean.CalendarDay;

import java.util.function.Predicate;

/** Kind 1: a calendar day whose date (yyyy-MM-dd) is the given one. */
public final class MonthDatePredicate implements Predicate<CalendarDay> {
    public final String date;
    public final int kind;

    public MonthDatePredicate(String date, int kind) {
        this.date = date;
        this.kind = kind;
    }

    @Override
    public boolean test(CalendarDay day) {
        // Exact string match, so both sides need the same yyyy-MM-dd form; a null day date gives
        // false.
        return date.equals(day.getDate());
    }
}
