package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.BasePromotionStoreActivity;

/** Store screen taps: 9 close (DialogStylePromotionActivity), 10 terms of service (DialogStylePromotionStoreActivity). */
public final class ActivityClickListener implements View.OnClickListener {
    public final BasePromotionStoreActivity activity;
    public final int kind;

    public ActivityClickListener(BasePromotionStoreActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 10) {
            activity.openTermsOfService();
            return;
        }
        activity.finish();
    }
}
