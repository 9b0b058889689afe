/* Stand-in for MobileFuse's ViewTreeInspector (not served): only what RunnableDispatcher's SDK branch 3 calls; the SDK is not rebuilt, so it does nothing. */
package com.mobilefuse.sdk.omid.viewtree;

public class ViewTreeInspector {
    public static void a(ViewTreeInspector inspector) {
    }
}
