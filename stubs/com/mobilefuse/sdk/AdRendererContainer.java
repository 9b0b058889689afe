/* Stand-in for MobileFuse's AdRendererContainer (not served): only what RunnableDispatcher's SDK branch 0 calls; the SDK is not rebuilt, so it does nothing. */
package com.mobilefuse.sdk;

public class AdRendererContainer {
    public static void a(AdRendererContainer container) {
    }
}
