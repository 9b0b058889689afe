/*
 * Hands the switch's checked state to the developer screen's fast-finish setting each time the
 * state changes.
 */
package com.ixvonix.lib;

import android.widget.CompoundButton;

import com.norsalix.art.activity.DeveloperActivity;

/** Developer screen: finish paintings at once. */
public final class FastFinishSwitchListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        DeveloperActivity.Companion.setFastFinish(isChecked);
    }
}
