/*
 * Writes info lines, and error lines with a stack trace, to logcat.
 */
package com.ixvonix.lib;

import android.util.Log;

/** The app's log lines. */
public final class Logger {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
