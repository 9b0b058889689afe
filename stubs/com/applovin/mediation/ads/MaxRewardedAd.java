/* Stand-in for AppLovin MAX's rewarded ad (AppLovin SDK, not served): it is ready at once; showing it shows
 * nothing. Only the members the app calls. */
package com.applovin.mediation.ads;

import android.app.Activity;

public class MaxRewardedAd {
    private final Activity activity;

    public MaxRewardedAd(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Always true, unlike MAX, which answers false until an ad has loaded.
     */
    public boolean isReady() {
        return true;
    }

    public void showAd() {
    }
}
