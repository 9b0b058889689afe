/* Stand-in for AppLovin MAX's banner view (AppLovin SDK, not served): loadAd loads at once and tells its listeners
 * (a paid impression of no revenue). Shows nothing. */
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxAdView extends FrameLayout {
    public final String adUnitId;
    public final Map<String, Object> localExtraParameters = new HashMap<>();
    public boolean autoRefresh;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void startAutoRefresh() {
        autoRefresh = true;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void setLocalExtraParameter(String key, Object value) {
        localExtraParameters.put(key, value);
    }

    /**
     * Unlike the AppLovin SDK, which loads over the network and calls back later, this stub calls
     * both listeners at once with zero revenue.
     */
    public void loadAd() {
        MaxAd ad = new MaxAd(adUnitId, 0);
        if (listener != null) {
            listener.onAdLoaded(ad);
        }
        if (revenueListener != null) {
            revenueListener.onAdRevenuePaid(ad);
        }
    }
}
