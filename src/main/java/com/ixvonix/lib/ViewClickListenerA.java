/*
 * Handles the lucky-draw reward dialog's close and claim taps, chosen by kind. A claim (kind 1)
 * first adds one hint through the activity-scoped HintRewardViewModel. Every tap is logged through
 * ViewClickListenerD.logClick and then dismisses the dialog.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.norsalix.art.activity.fragment.RewardDiscountDialogFragment;

/** Lucky-draw reward dialog taps: 0 the close button, 1 claiming the one-hint prize. */
public final class ViewClickListenerA implements View.OnClickListener {
    public final RewardDiscountDialogFragment fragment;
    public final int kind;

    public ViewClickListenerA(RewardDiscountDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 1 is handled as close, so 0 and unexpected values behave the same.
        if (kind == 1) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                // Scoping the provider to the activity returns that activity's one
                // HintRewardViewModel instance. A fragment that is no longer attached skips the
                // hint but still logs and dismisses.
                new ViewModelProvider(activity, new ViewModelFactory(activity.getApplication())).get(HintRewardViewModel.class).addHint(1);
            }
            ViewClickListenerD.logClick(fragment, "claim");
        } else {
            ViewClickListenerD.logClick(fragment, "close");
        }
        // dismissAllowingStateLoss lets the dismissal go through even after the host has saved its
        // state.
        fragment.dismissAllowingStateLoss();
    }
}
