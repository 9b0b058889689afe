/*
 * Every tap selects the yearly plan on the Christmas promotion screen, whatever kind it was built
 * with. Buying is left to n10's subscribe tap, which reads the selected plan.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.ChristmasPromotionActivity;

/** ChristmasPromotionActivity taps: 7 yearly plan. */
public final class c55 implements View.OnClickListener {
    public final ChristmasPromotionActivity activity;
    public final int kind;

    public c55(ChristmasPromotionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.setSelectedPlan(SubscriptionPlan.YEARLY);
    }
}
