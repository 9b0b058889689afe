/*
 * Click listener that sends every tap to ChristmasPromotionActivity's terms-of-service action.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.ChristmasPromotionActivity;

/** ChristmasPromotionActivity taps: 7 terms of service. */
public final class pd4 implements View.OnClickListener {
    public final ChristmasPromotionActivity activity;
    public final int kind;

    public pd4(ChristmasPromotionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Opens the terms whichever view was tapped.
        activity.openTermsOfService();
    }
}
