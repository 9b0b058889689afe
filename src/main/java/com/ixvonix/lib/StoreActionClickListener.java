/*
 * Handles two taps on HalloweenPromotionActivity by kind: 0 opens the privacy policy, and any
 * other kind highlights the yearly discount plan.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.HalloweenPromotionActivity;

/** HalloweenPromotionActivity taps: 0 privacy policy, 1 yearly card. */
public final class StoreActionClickListener implements View.OnClickListener {
    public final HalloweenPromotionActivity activity;
    public final int kind;

    public StoreActionClickListener(HalloweenPromotionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.openPrivacyPolicy();
        } else {
            // Highlighting starts no purchase. StoreClickListener kind 2 buys the activity's
            // current plan.
            activity.highlightPlan(SubscriptionPlan.YEARLY_DISCOUNT);
        }
    }
}
