package com.norsalix.art.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.DefaultLifecycleObserver;

/** The banner ad slot; follows its screen's lifecycle. */
public class BannerAdView extends FrameLayout implements DefaultLifecycleObserver {
    /**
     * The two-argument constructor lets the view be inflated from layout XML.
     */
    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
