/*
 * Starts the in-app purchase of the remove-ads product on the Halloween promotion page. The price
 * tier is decided on each tap, so a tap after the sale window has closed buys the regular product.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.HalloweenPromotionActivity;

/** HalloweenPromotionActivity taps: 10 buy the remove-ads item (its Halloween price during the sale). */
public final class RemoveAdsClickListener implements View.OnClickListener {
    public final HalloweenPromotionActivity activity;
    public final int kind;

    public RemoveAdsClickListener(HalloweenPromotionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Both the remove-ads discount switch and the Halloween purchase window must hold. If
        // either is off, the 6.99 product is bought.
        boolean sale = DeviceUtils.isRemoveAdsDiscountEnabled() && com.norsalix.art.model.HalloweenActivityInterval.Companion.isInHalloweenIAPInterval();
        activity.purchase(sale ? "5.99usd_removeads" : "6.99_remove_ads", "inapp");
    }
}
