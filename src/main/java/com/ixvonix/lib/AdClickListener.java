package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.AddWidgetActivity;

/** Add-widget ad reward tile: shows the reward ad. */
public final class AdClickListener implements View.OnClickListener {
    public final AddWidgetActivity activity;
    public final int kind;

    public AdClickListener(AddWidgetActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.showRewardAd();
    }
}
