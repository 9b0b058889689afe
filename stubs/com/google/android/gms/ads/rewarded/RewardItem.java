/* Stand-in for Google Mobile Ads (play-services-ads is served; the ad service it calls is not here): only the members the app's dispatchers call. */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    /** The reward is one item. */
    default int getAmount() {
        return 1;
    }

    default String getType() {
        return "reward";
    }
}
