/* Stand-in for Vungle's NativeAd (not served): only what ClickDispatcher's SDK branch 17 calls; the SDK is not rebuilt, so it does nothing. */
package com.vungle.ads;

public class NativeAd {
    public static void e(NativeAd ad, android.view.View view) {
    }
}
