package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.BasePromotionStoreActivity;

/** The privacy policy link of a store screen (kind 8: DialogStylePromotionStoreActivity): opens the policy page. */
public final class LinkClickListener implements View.OnClickListener {
    public final BasePromotionStoreActivity activity;
    public final int kind;

    public LinkClickListener(BasePromotionStoreActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Every tap opens the policy again, whatever kind holds.
        activity.openPrivacyPolicy();
    }
}
