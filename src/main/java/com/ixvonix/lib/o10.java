/*
 * Routes a tap on a ChristmasPromotionActivity view to one of two activity actions, chosen by the
 * kind fixed at construction.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.ChristmasPromotionActivity;

/** ChristmasPromotionActivity taps: 0 weekly plan, 1 privacy policy. */
public final class o10 implements View.OnClickListener {
    public final ChristmasPromotionActivity activity;
    public final int kind;

    public o10(ChristmasPromotionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 0 takes the privacy-policy branch.
        if (kind == 0) {
            activity.setSelectedPlan(SubscriptionPlan.WEEKLY);
        } else {
            activity.openPrivacyPolicy();
        }
    }
}
