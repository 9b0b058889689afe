package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.DeveloperActivity;

/** Developer screen taps (5 push online, 6 push style 4, 7 ad ticket, 8 easter egg). */
public final class DeveloperClickListener implements View.OnClickListener {
    public final DeveloperActivity activity;
    public final int kind;

    public DeveloperClickListener(DeveloperActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kinds not listed here only log.
        switch (kind) {
            case 5:
                DeveloperActivity.sendTestPush(0);
                break;
            case 6:
                DeveloperActivity.sendTestPush(4);
                break;
            case 7:
                // Reads, adds one and writes back, starting from 0 if unset; putInt takes the
                // value before the key.
                PrefsUtils.putInt(activity, PrefsUtils.getInt(activity, 0, "prefAdTicketCount") + 1, "prefAdTicketCount");
                break;
            case 8:
                // The same counting for the easter egg count.
                PrefsUtils.putInt(activity, PrefsUtils.getInt(activity, 0, "pref2024EasterEggCount") + 1, "pref2024EasterEggCount");
                break;
            default:
                // its target (an event screen, dialog or ad SDK tool) has not joined the build yet
                LogUtils.debug("DeveloperActivity", "DeveloperClickListener " + kind);
        }
    }
}
