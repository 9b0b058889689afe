/* Stand-in for Unity Ads' SCAR interstitial event handler (Unity Ads SDK, not served): told of load, open and close. */
package com.unity3d.services.ads.gmascar.handlers;

public interface ScarInterstitialAdHandler {
    void onAdLoaded();

    void onAdOpened();

    void onAdClosed();
}
