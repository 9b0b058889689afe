/* Stand-in for Google Mobile Ads' RewardedAdLoadCallback (play-services-ads is served; the ad service it calls is not here). */
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public abstract void onAdLoaded(RewardedAd ad);

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
