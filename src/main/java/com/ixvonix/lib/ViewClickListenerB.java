/*
 * Starts a discounted purchase from the lucky-draw reward dialog. Kind 0 buys the remove-ads
 * product and any other kind buys the unlimited-hints product, each with its own success callback
 * bound to the fragment. The tap is logged as buy before the purchase is launched, so the log is
 * written even if the purchase is later cancelled or fails.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.PaySuccessCallbackA;
import com.norsalix.art.activity.fragment.PaySuccessCallbackB;
import com.norsalix.art.activity.fragment.RewardDiscountDialogFragment;

/** Lucky-draw reward dialog buy buttons: 0 the discounted remove-ads item, 1 the discounted unlimited hints. */
public final class ViewClickListenerB implements View.OnClickListener {
    public final RewardDiscountDialogFragment fragment;
    public final FragmentActivity activity;
    public final int kind;

    public ViewClickListenerB(RewardDiscountDialogFragment fragment, FragmentActivity activity, int kind) {
        this.fragment = fragment;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ViewClickListenerD.logClick(fragment, "buy");
        // Only 0 selects remove-ads; every other value falls through to unlimited hints.
        if (kind == 0) {
            fragment.launchPurchase("4.99_remove_ads", new PaySuccessCallbackA(fragment));
        } else {
            fragment.launchPurchase("7.99usd_unlimitedhints", new PaySuccessCallbackB(fragment));
        }
    }
}
