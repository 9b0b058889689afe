/*
 * Writes a settings switch's new checked state straight to the preferences. Kind 0 stores the
 * music flag, and any other kind stores the double-hints flag.
 */
package com.ixvonix.lib;

import android.widget.CompoundButton;

import com.norsalix.art.activity.SettingsActivity;

/** Settings switches: 0 music, 1 double hints. */
public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;
    public final int kind;

    public SettingsSwitchListener(SettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // A setChecked call from code also fires this listener, so it writes the value too.
        PrefsUtils.putBoolean(activity, kind == 0 ? "prefPlayMusic" : "prefShowDoubleHints", isChecked);
    }
}
