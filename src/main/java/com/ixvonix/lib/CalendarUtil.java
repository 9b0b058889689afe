package com.ixvonix.lib;

import java.util.Calendar;
import java.util.TimeZone;

public final class CalendarUtil {
    /** A UTC calendar at the given calendar's time, or cleared (the epoch) when none is given. */
    public static Calendar getUtcCalendarOf(Calendar calendar) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        if (calendar == null) {
            // clear() leaves every field unset, which reads as 1970-01-01 00:00 UTC.
            utc.clear();
        } else {
            // Only the instant is copied; the given calendar's time zone does not matter.
            utc.setTimeInMillis(calendar.getTimeInMillis());
        }
        return utc;
    }
}
