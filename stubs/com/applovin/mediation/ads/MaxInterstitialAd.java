/* Stand-in for AppLovin MAX's interstitial ad (AppLovin SDK, not served): loading it ends at once. Only the
 * members the app calls. */
package com.applovin.mediation.ads;

import android.app.Activity;

public class MaxInterstitialAd {
    private final Activity activity;

    public MaxInterstitialAd(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Does nothing and never calls a listener, unlike MAX, which loads an ad.
     */
    public void loadAd() {
    }
}
