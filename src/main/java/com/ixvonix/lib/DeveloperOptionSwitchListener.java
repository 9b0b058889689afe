/*
 * Applies a developer switch by kind. Kind 0 sets the all-puzzle-events debug flag on EventItem,
 * and any other kind saves the switch state to preferences.
 */
package com.ixvonix.lib;

import android.widget.CompoundButton;

import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.model.EventItem;

/** Developer screen switches (0 all puzzle events, 1 check server data, 2 report events). */
public final class DeveloperOptionSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final DeveloperActivity activity;
    public final int kind;

    public DeveloperOptionSwitchListener(DeveloperActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (kind == 0) {
            // This is a static field, so it holds only while the process lives, unlike the
            // preference writes below.
            EventItem.debuggingAllPuzzleEvent = isChecked;
        } else {
            // Kind 1 writes prefCheckServerData, and every other kind, not only 2, writes
            // prefEventReportToServer.
            PrefsUtils.putBoolean(activity, kind == 1 ? "prefCheckServerData" : "prefEventReportToServer", isChecked);
        }
    }
}
