/*
 * Writes each change of a developer-screen switch straight to the prefPaintGroup boolean
 * preference, whatever kind the listener was built with.
 */
package com.ixvonix.lib;

import android.widget.CompoundButton;

import com.norsalix.art.activity.DeveloperActivity;

/** Developer screen switches (0 paint group). */
public final class PaintGroupSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final DeveloperActivity activity;
    public final int kind;

    public PaintGroupSwitchListener(DeveloperActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The stored value follows isChecked on every change, on or off.
        PrefsUtils.putBoolean(activity, "prefPaintGroup", isChecked);
    }
}
