/* Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (play-services-ads is served; the ad service it calls is not here). */
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {
    public abstract void onAdLoaded(InterstitialAd ad);
}
