package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.AddWidgetActivity;

/** Add-widget hint reward tile (kind 2). */
public final class ClickListener implements View.OnClickListener {
    public final AddWidgetActivity activity;
    public final int kind;

    public ClickListener(AddWidgetActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Analytics.logEvent(BundleUtils.bundleOf("Button", "hint"), "AddWidget_Reward_onClick");
    }
}
