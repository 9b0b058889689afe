/* Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (play-services-ads, not served). */
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {
    public abstract void onAdLoaded(InterstitialAd ad);
}
