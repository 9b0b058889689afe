/* Stand-in for MobileFuse's MraidAdRendererContainer (not served): only what RunnableDispatcher's SDK branch 2 calls; the SDK is not rebuilt, so it does nothing. */
package com.mobilefuse.sdk.mraid;

public class MraidAdRendererContainer {
    public static void d(MraidAdRendererContainer container) {
    }
}
