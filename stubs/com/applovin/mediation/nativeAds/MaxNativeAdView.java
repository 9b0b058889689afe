/* Stand-in for AppLovin's MaxNativeAdView (not served): only what ClickActionListener's SDK branch 1 calls; the SDK is not rebuilt, so it does nothing. */
package com.applovin.mediation.nativeAds;

public class MaxNativeAdView {
    public static void b(MaxNativeAd ad, android.view.View view) {
    }
}
