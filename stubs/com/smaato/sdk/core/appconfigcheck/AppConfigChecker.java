/* Stand-in for the Smaato SDK (not served): only the members the app's dispatchers call. */
package com.smaato.sdk.core.appconfigcheck;

public class AppConfigChecker {
    public static boolean b(AppConfigChecker checker, Class cls) {
        return false;
    }
}
