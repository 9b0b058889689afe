/*
 * Handles the Christmas promotion's close and subscribe taps. Kind 0 finishes the activity; any
 * other kind buys the currently selected plan as a subscription.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.ChristmasPromotionActivity;

/** ChristmasPromotionActivity taps: 0 close, 1 subscribe. */
public final class n10 implements View.OnClickListener {
    public final ChristmasPromotionActivity activity;
    public final int kind;

    public n10(ChristmasPromotionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.finish();
        } else {
            // The product id is read at tap time, so it follows the last plan chosen by c55 or
            // f55.
            activity.purchase(activity.selectedPlan.productId, "subs");
        }
    }
}
