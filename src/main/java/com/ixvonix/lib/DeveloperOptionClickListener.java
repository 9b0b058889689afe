package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.DeveloperActivity;

/** Developer screen taps (4 event props, 6 push style 2, 7 push style 7, 8 coins). */
public final class DeveloperOptionClickListener implements View.OnClickListener {
    public final DeveloperActivity activity;
    public final int kind;

    public DeveloperOptionClickListener(DeveloperActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kinds not listed here only log.
        switch (kind) {
            case 4:
                // Adds 10 props per tap, starting from 0 if unset; the value comes before the key.
                PrefsUtils.putInt(activity, PrefsUtils.getInt(activity, 0, "prefEventsPropsCount") + 10, "prefEventsPropsCount");
                break;
            case 6:
                DeveloperActivity.sendTestPush(2);
                break;
            case 7:
                DeveloperActivity.sendTestPush(7);
                break;
            case 8:
                // Adds 100 diamonds per tap.
                PrefsUtils.putInt(activity, PrefsUtils.getInt(activity, 0, "prefDiamondCount") + 100, "prefDiamondCount");
                break;
            default:
                // its target (an event screen, dialog or ad SDK tool) has not joined the build yet
                LogUtils.debug("DeveloperActivity", "DeveloperOptionClickListener " + kind);
        }
    }
}
