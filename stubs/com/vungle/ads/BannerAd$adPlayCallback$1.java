/* Stand-in for Vungle's BannerAd play callback (not served): only what RunnableDispatcher's SDK branch 25 calls; the SDK is not rebuilt, so it does nothing. */
package com.vungle.ads;

public class BannerAd$adPlayCallback$1 {
    public static void f(BannerAd ad) {
    }
}
