/*
 * Loads and shows an interstitial ad through the Google Mobile Ads SDK for a SCAR ad handler. The
 * constructor hands context, config, query info and error handler to the base class along with the
 * value 1, then installs a listener bridge that ties the ad handler to this adapter. loadAd
 * requests the config's ad unit with the bridge's load callback, and show needs a loaded ad.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

public final class ScarInterstitialAdapter extends BaseScarAd implements ScarShowable {
    public ScarInterstitialAdapter(Context context, AdQueryInfo queryInfo, ScarAdConfig adConfig, ScarErrorHandler errorHandler,
                                   ScarInterstitialAdHandler adHandler) {
        super(context, adConfig, queryInfo, errorHandler, 1);
        this.scarListener = new InterstitialListenerBridge(adHandler, this);
    }

    @Override
    public final void show(Activity activity) {
        Object obj = this.ad;
        // Calling show before an ad is stored reports a not-loaded error through the error handler
        // instead of throwing.
        if (obj != null) {
            ((InterstitialAd) obj).show(activity);
        } else {
            this.errorHandler.handleError(ScarErrors.notLoadedError(this.adConfig));
        }
    }

    @Override
    public final void loadAd(AdRequest adRequest) {
        InterstitialAd.load(this.context, this.adConfig.adUnitId, adRequest, ((InterstitialListenerBridge) this.scarListener).loadCallback);
    }
}
