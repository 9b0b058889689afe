/* Stand-in for the Unity Ads SCAR (GMA bridge) types ScarInterstitialAdapter is built on (Unity Ads SDK, not served). */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

interface ScarShowable {
    void show(Activity activity);

    void loadAd(AdRequest adRequest);
}

abstract class BaseScarAd {
    protected final Context context;
    protected final ScarAdConfig adConfig;
    protected final AdQueryInfo queryInfo;
    protected final ScarErrorHandler errorHandler;
    protected Object scarListener;
    protected Object ad;

    protected BaseScarAd(Context context, ScarAdConfig adConfig, AdQueryInfo queryInfo, ScarErrorHandler errorHandler, int adType) {
        this.context = context;
        this.adConfig = adConfig;
        this.queryInfo = queryInfo;
        this.errorHandler = errorHandler;
    }
}
