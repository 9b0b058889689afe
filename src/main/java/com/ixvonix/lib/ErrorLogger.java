/*
 * Writes a throwable and its stack trace to the error log.
 */
package com.ixvonix.lib;

import android.util.Log;

public final class ErrorLogger {
    public static void log(Throwable throwable) {
        Log.e("ErrorLogger", String.valueOf(throwable.getMessage()), throwable);
    }
}
