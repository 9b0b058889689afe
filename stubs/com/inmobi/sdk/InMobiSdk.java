/* Stand-in for InMobi SDK (not served): only the members the app's dispatchers call. */
package com.inmobi.sdk;

public class InMobiSdk {
    public static void c(SdkInitializationListener listener, String message) {}
}
