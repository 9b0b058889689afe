package com.ixvonix.lib;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats times for display and for day keys. */
public final class TimeUtils {
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "HH:mm", "MM-dd", "yyyyMMdd"};

    private TimeUtils() {
    }

    /** The time (0 for now) in the pattern of the given style; style 3 is the day key yyyyMMdd. */
    public static String formatDate(long time, int style) {
        return new SimpleDateFormat(PATTERNS[style], Locale.US).format(new Date(time == 0L ? System.currentTimeMillis() : time));
    }

    /** time in the given pattern, e.g. "yyyy.M.d". */
    public static String formatDate(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
    }

    /** A catalogue date (yyyy-MM-dd) as a Date; null when it is not one. */
    public static Date parseDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
        } catch (java.text.ParseException e) {
            return null;
        }
    }
}
