package com.norsalix.art.activity.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdLoadManager;

/** The double-reward ad's end: a watched ad doubles the reward and closes the dialog; a failed one only hides the loading. */
public final class DoubleRewardAdCallback extends AdLoadManager.Callback {
    private final DoubleRewardDialog dialog;
    private final FragmentActivity activity;

    public DoubleRewardAdCallback(DoubleRewardDialog dialog, FragmentActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // A closed ad counts as watched. The loading hides, the listener doubles the reward, then
        // the dialog closes.
        dialog.loadingView.setVisibility(View.GONE);
        if (dialog.listener != null) {
            dialog.listener.onRewardDoubled();
        }
        dialog.dismissAllowingStateLoss();
    }

    @Override
    public void onShowFailed(int code, String message) {
        // A failed show only hides the loading; the dialog stays open for another try.
        dialog.loadingView.setVisibility(View.GONE);
    }
}
