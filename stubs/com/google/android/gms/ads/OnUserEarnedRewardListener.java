/* Stand-in for Google Mobile Ads (play-services-ads is served; the ad service it calls is not here): only the members the app's dispatchers call. */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
