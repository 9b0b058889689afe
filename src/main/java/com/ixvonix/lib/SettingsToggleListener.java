/*
 * Stores a settings switch's checked state as soon as it changes. Kind 0 stores the
 * finished-vibration flag, and any other kind stores the show-completed-in-library flag.
 */
package com.ixvonix.lib;

import android.widget.CompoundButton;

import com.norsalix.art.activity.SettingsActivity;

/** Settings switches: 0 vibration when finished, 1 show completed paintings in the library. */
public final class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;
    public final int kind;

    public SettingsToggleListener(SettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The preference takes the switch's state as it stands, without toggling the stored value.
        PrefsUtils.putBoolean(activity, kind == 0 ? "prefFinishedVibration" : "prefShowCompleteInLibrary", isChecked);
    }
}
