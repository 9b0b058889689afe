/*
 * Handles taps on the Halloween promotion screen, choosing the action by the kind fixed at
 * construction.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.HalloweenPromotionActivity;

/** HalloweenPromotionActivity taps: 0 close, 1 Halloween yearly card. */
public final class StoreNavClickListener implements View.OnClickListener {
    public final HalloweenPromotionActivity activity;
    public final int kind;

    public StoreNavClickListener(HalloweenPromotionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only 0 closes; every other kind, not just 1, highlights YEARLY_DISCOUNT_3999.
        if (kind == 0) {
            activity.finish();
        } else {
            activity.highlightPlan(SubscriptionPlan.YEARLY_DISCOUNT_3999);
        }
    }
}
