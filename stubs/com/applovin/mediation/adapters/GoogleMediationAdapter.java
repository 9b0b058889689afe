/* Stand-in for AppLovin Google mediation adapters (not served): only the members the app's dispatchers call. */
package com.applovin.mediation.adapters;

import com.google.android.gms.ads.rewarded.RewardItem;

public class GoogleMediationAdapter {
    public static void c(GoogleMediationAdapter adapter, String placement, RewardItem rewardItem) {
    }
}
