/*
 * Handles three taps on HalloweenPromotionActivity by kind: 0 opens the terms, 1 highlights the
 * weekly plan, and any other kind starts a purchase.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.HalloweenPromotionActivity;

/** HalloweenPromotionActivity taps: 0 terms of service, 1 weekly card, 2 subscribe to the highlighted plan. */
public final class StoreClickListener implements View.OnClickListener {
    public final HalloweenPromotionActivity activity;
    public final int kind;

    public StoreClickListener(HalloweenPromotionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.openTermsOfService();
                break;
            case 1:
                activity.highlightPlan(SubscriptionPlan.WEEKLY);
                break;
            default:
                // The purchase reads the activity's current plan at the time of the tap and uses
                // the "subs" type, so it buys whichever plan was last set there.
                activity.purchase(activity.currentPlan.productId, "subs");
        }
    }
}
