package com.norsalix.art.ad;

import android.content.Context;

import com.applovin.mediation.ads.MaxAdView;

import java.lang.ref.WeakReference;

/** The banner slot of the task list (gallery) screens. */
public class PaintingTaskBannerAdView extends BannerAdView {
    /** The Max banner loaded for the task list, while it lives. */
    public static WeakReference<MaxAdView> maxAdViewRef;

    /** Where the banner is shown, for its analytics events. */
    public String bannerEventFrom;

    public PaintingTaskBannerAdView(Context context) {
        // Made in code only, so there are no XML attributes to pass on.
        super(context, null);
    }

    public void setBannerEventFrom(String from) {
        bannerEventFrom = from;
    }
}
