/*
 * Sends debug messages to Android's logcat at debug priority.
 */
package com.ixvonix.lib;

import android.util.Log;

public final class LogUtils {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
