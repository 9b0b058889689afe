package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import com.norsalix.art.activity.fragment.CheckInRewardDialog;

/**
 * Kind 22: the "color it" button of CheckInRewardDialog (picture rewards): the reward is taken and
 * the picture is to be coloured now (listener hears true), then the dialog closes.
 */
public final class ColorItClickListener implements View.OnClickListener {
    public final CheckInRewardDialog dialog;
    public final int kind;

    public ColorItClickListener(CheckInRewardDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        CheckInRewardDialog.Listener listener = dialog.listener;
        if (listener != null) {
            // true tells the listener the picture is to be coloured now. With no listener, the
            // dialog only closes.
            listener.onResult(true);
        }
        // Does not throw if the host already saved its state, but then the dismissal may not
        // survive a restore.
        dialog.dismissAllowingStateLoss();
        Bundle bundle = new Bundle();
        bundle.putString("type", dialog.getRewardTypeName());
        bundle.putString("button", "color it");
        Analytics.logEvent(bundle, "CheckinEvent_DailyReward_onClick");
    }
}
