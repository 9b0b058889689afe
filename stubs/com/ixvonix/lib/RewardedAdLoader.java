/* Stand-in for an SDK-internal piece of a Google Mobile Ads adapter (not served): only the members the app's
 * dispatchers call. */
package com.ixvonix.lib;

import com.google.android.gms.ads.rewarded.RewardedAd;

public class RewardedAdLoader {
    public static class LoadCallback {
        public static void onAdLoaded(LoadCallback callback, RewardedAd ad) {
        }
    }
}
