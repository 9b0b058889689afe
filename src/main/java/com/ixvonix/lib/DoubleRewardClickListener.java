package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.CheckInRewardDialog;

/**
 * Kind 20: the double-reward button of CheckInRewardDialog: shows the dialog's preloaded ad; once it
 * closes the listener hears true (reward doubled) and the dialog closes. No ad loaded: nothing happens.
 */
public final class DoubleRewardClickListener implements View.OnClickListener {
    public final CheckInRewardDialog dialog;
    public final int kind;

    public DoubleRewardClickListener(CheckInRewardDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = dialog.getActivity();
        // The tap does nothing, and is not logged, when the dialog is detached or its ad is not
        // loaded.
        if (activity == null || !dialog.adManager.isLoaded(true)) {
            return;
        }
        // Runs once the ad closes. The listener hears true before the dialog goes.
        dialog.adManager.show(activity, () -> {
            CheckInRewardDialog.Listener listener = dialog.listener;
            if (listener != null) {
                listener.onResult(true);
            }
            // Allows state loss because the ad may close after the activity has saved its state.
            dialog.dismissAllowingStateLoss();
        });
        Bundle bundle = new Bundle();
        bundle.putString("type", dialog.getRewardTypeName());
        bundle.putString("button", "double");
        Analytics.logEvent(bundle, "CheckinEvent_DailyReward_onClick");
    }
}
