package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import com.norsalix.art.activity.fragment.RewardDiscountDialogFragment;

/** The lucky-draw reward dialog's second close button (shown on tablets with the one-hint prize). */
public final class ViewClickListenerD implements View.OnClickListener {
    public final RewardDiscountDialogFragment fragment;
    public final int kind;

    public ViewClickListenerD(RewardDiscountDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        logClick(fragment, "close");
        fragment.dismissAllowingStateLoss();
    }

    /** Logs a tap on the dialog's button btn, with the prize's product id. */
    static void logClick(RewardDiscountDialogFragment fragment, String btn) {
        Bundle args = new Bundle();
        // "type" carries the prize's product id, so taps can be grouped by prize across every
        // button.
        args.putString("type", fragment.productId);
        args.putString("btn", btn);
        // All buttons of this dialog log under this one event name, and "btn" tells them apart.
        Analytics.logEvent(args, "Finish_LukcydrawReward_onClick");
    }
}
