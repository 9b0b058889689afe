/* Stand-in for Firebase Crashlytics' logger (not served): only the members the app's dispatchers call. */
package com.ixvonix.lib;

public class CrashLog {
    public static final CrashLog DEFAULT = new CrashLog();

    public void debug(String message, Throwable error) {
    }
}
