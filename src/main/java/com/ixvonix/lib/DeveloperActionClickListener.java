package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.DeveloperActivity;

/** Developer screen taps (6 local push). */
public final class DeveloperActionClickListener implements View.OnClickListener {
    public final DeveloperActivity activity;
    public final int kind;

    public DeveloperActionClickListener(DeveloperActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only kind 6 acts; every other kind of this listener only logs.
        switch (kind) {
            case 6:
                DeveloperActivity.sendTestPush(6);
                break;
            default:
                // its target (an event screen, dialog or ad SDK tool) has not joined the build yet
                LogUtils.debug("DeveloperActivity", "DeveloperActionClickListener " + kind);
        }
    }
}
