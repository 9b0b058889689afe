package com.ixvonix.lib

import com.applovin.mediation.ads.MaxInterstitialAd

/** A MAX interstitial that loads again after a failed load (DispatchRunnable 11 posts the retry). */
class InterstitialAdHolder(val interstitialAd: MaxInterstitialAd) {
    fun retryLoad() {
        // The same MaxInterstitialAd is loaded again; no new ad object is made.
        interstitialAd.loadAd()
    }
}
