/* Stand-in for MobileFuse SDK (not served): only the members the app's dispatchers call. */
package com.mobilefuse.sdk;

public class AdRendererContainer {
    public static void a(AdRendererContainer container) {}
}
