/*
 * Launches the discounted monthly subscription from the lucky-draw reward dialog and logs the tap
 * as buy first. Every tap starts the same product, whatever kind it was built with.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.PaySuccessCallbackE;
import com.norsalix.art.activity.fragment.RewardDiscountDialogFragment;

/** The lucky-draw reward dialog's buy button for the discounted monthly subscription. */
public final class ViewClickListenerF implements View.OnClickListener {
    public final int kind;
    public final RewardDiscountDialogFragment fragment;
    public final FragmentActivity activity;

    public ViewClickListenerF(int kind, RewardDiscountDialogFragment fragment, FragmentActivity activity) {
        this.kind = kind;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ViewClickListenerD.logClick(fragment, "buy");
        // A new PaySuccessCallbackE bound to the fragment is built on each tap, so every purchase
        // attempt gets its own callback.
        fragment.launchPurchase("8.49usd_month_discount", new PaySuccessCallbackE(fragment));
    }
}
