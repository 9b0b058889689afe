/* Stand-in for Vungle's BannerAdImpl play callback (not served): only what RunnableDispatcher's SDK branch 27 calls; the SDK is not rebuilt, so it does nothing. */
package com.vungle.ads.internal;

public class BannerAdImpl$adPlayCallback$1 {
    public static void a(BannerAdImpl ad) {
    }
}
