/* Stand-in for Vungle's BaseFullscreenAd play block (not served): only what RunnableDispatcher's SDK branch 26 calls; the SDK is not rebuilt, so it does nothing. */
package com.vungle.ads;

public class BaseFullscreenAd$play$2 {
    public static void d(BaseFullscreenAd ad) {
    }
}
