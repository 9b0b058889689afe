/* Stand-in for the Amazon ads SDK's error-event reporter (not served): keeps nothing, writes the event to logcat. */
package com.ixvonix.lib;

import android.util.Log;

public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(int severity, int type, String message, Throwable error) {
        Log.e("ErrorReporter", severity + "/" + type + " " + message, error);
    }
}
