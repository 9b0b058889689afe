/*
 * Writes each flip of the settings' stars-animation switch straight to the prefShowStarsAnimation
 * preference, so the stored value follows the switch's latest state.
 */
package com.ixvonix.lib;

import android.widget.CompoundButton;

import com.norsalix.art.activity.SettingsActivity;

/** Settings switch 1: stars animation. */
public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;
    public final int kind;

    public SwitchCheckedListener(SettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        PrefsUtils.putBoolean(activity, "prefShowStarsAnimation", isChecked);
    }
}
