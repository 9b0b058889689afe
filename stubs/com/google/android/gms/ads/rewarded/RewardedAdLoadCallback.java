/* Stand-in for Google Mobile Ads' RewardedAdLoadCallback (play-services-ads, not served). */
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public abstract void onAdLoaded(RewardedAd ad);

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
