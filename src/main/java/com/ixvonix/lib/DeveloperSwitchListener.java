/*
 * Applies a developer switch by kind. Kind 0 passes the state to DeveloperActivity's ignore-VIP
 * setter, and any other kind saves it as prefShowTestList.
 */
package com.ixvonix.lib;

import android.widget.CompoundButton;

import com.norsalix.art.activity.DeveloperActivity;

/** Developer screen switches (0 ignore VIP, 1 test list). */
public final class DeveloperSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final DeveloperActivity activity;
    public final int kind;

    public DeveloperSwitchListener(DeveloperActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Runs on every check change, so the stored value follows the switch each time it flips.
     */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (kind == 0) {
            DeveloperActivity.Companion.setIgnoreVip(isChecked);
        } else {
            PrefsUtils.putBoolean(activity, "prefShowTestList", isChecked);
        }
    }
}
