/* Stand-in for Unity Ads' SCAR interstitial listener (Unity Ads SDK, not served): keeps the loaded ad on the adapter and tells the handler. */
package com.ixvonix.lib;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

final class InterstitialListenerBridge {
    final InterstitialAdLoadCallback loadCallback;

    InterstitialListenerBridge(ScarInterstitialAdHandler handler, ScarInterstitialAdapter adapter) {
        // Only a successful load is handled, so a failed load never reaches the handler; Unity
        // Ads' SCAR listener passes it on as a load failure.
        loadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                adapter.ad = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        handler.onAdOpened();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        handler.onAdClosed();
                    }
                });
                handler.onAdLoaded();
            }
        };
    }
}
