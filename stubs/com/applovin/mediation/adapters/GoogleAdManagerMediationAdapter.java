/* Stand-in for AppLovin Google mediation adapters (not served): only the members the app's dispatchers call. */
package com.applovin.mediation.adapters;

import com.google.android.gms.ads.rewarded.RewardItem;

public class GoogleAdManagerMediationAdapter {
    public static void b(GoogleAdManagerMediationAdapter adapter, String placement, RewardItem rewardItem) {
    }
}
