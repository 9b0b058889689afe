/* Stand-in for Smaato's InterstitialAdActivity (not served): only what ClickDispatcher's SDK branch 16 calls; the SDK is not rebuilt, so it does nothing. */
package com.smaato.sdk.interstitial.view;

public class InterstitialAdActivity {
    public static void a(InterstitialAdActivity activity, android.view.View view) {
    }
}
