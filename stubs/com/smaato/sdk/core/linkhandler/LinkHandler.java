/* Stand-in for Smaato SDK (not served): only the members the app's dispatchers call. */
package com.smaato.sdk.core.linkhandler;

public class LinkHandler {
    public static void a(Runnable runnable) {}
    public static void d(Runnable runnable) {}
}
