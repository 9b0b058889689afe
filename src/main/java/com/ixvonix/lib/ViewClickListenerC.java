/*
 * Starts a discounted purchase from the lucky-draw reward dialog. Kind 0 buys the yearly-discount
 * subscription and any other kind buys the 50-hints product. Each branch builds a different
 * success callback on the fragment, so what follows a successful purchase depends on which product
 * id was launched.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.PaySuccessCallbackC;
import com.norsalix.art.activity.fragment.PaySuccessCallbackD;
import com.norsalix.art.activity.fragment.RewardDiscountDialogFragment;

/** Lucky-draw reward dialog buy buttons: 0 the discounted yearly subscription, 1 the discounted 50 hints. */
public final class ViewClickListenerC implements View.OnClickListener {
    public final RewardDiscountDialogFragment fragment;
    public final FragmentActivity activity;
    public final int kind;

    public ViewClickListenerC(RewardDiscountDialogFragment fragment, FragmentActivity activity, int kind) {
        this.fragment = fragment;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ViewClickListenerD.logClick(fragment, "buy");
        // Only 0 picks the yearly product, paired with PaySuccessCallbackD; every other value gets
        // the 50-hints product with PaySuccessCallbackC.
        if (kind == 0) {
            fragment.launchPurchase("47.99usd_year_discount", new PaySuccessCallbackD(fragment));
        } else {
            fragment.launchPurchase("4.99usd_50hints", new PaySuccessCallbackC(fragment));
        }
    }
}
