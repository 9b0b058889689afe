/* Stand-in for an SDK-internal piece of a Google Ad Manager adapter (not served): only the members the app's
 * dispatchers call. */
package com.ixvonix.lib;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

public class AdManagerInterstitialLoader {
    public static class LoadCallback {
        public static void onAdLoaded(LoadCallback callback, AdManagerInterstitialAd ad) {
        }
    }
}
