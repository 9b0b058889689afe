package com.ixvonix.lib

import com.applovin.mediation.ads.MaxRewardedAd

/** A MAX rewarded ad shown when ready (DispatchRunnable 17 posts the show). */
class RewardedAdController {
    var rewardedAd: MaxRewardedAd? = null

    /**
     * Does nothing, and tells no one, when no ad is set or it is not ready.
     */
    fun showRewardedAd() {
        val ad = rewardedAd ?: return
        if (ad.isReady) {
            ad.showAd()
        }
    }
}
