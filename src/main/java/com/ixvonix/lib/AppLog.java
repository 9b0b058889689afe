/*
 * Static helper that sends debug messages to Android's Log.d under the caller's tag.
 */
package com.ixvonix.lib;

import android.util.Log;

/** The app's debug log. */
public final class AppLog {
    private AppLog() {
    }

    public static void print(String tag, String message) {
        Log.d(tag, message);
    }
}
