/*
 * Applies a developer switch by kind. Kind 0 sets or clears the debug card-event key on EventItem,
 * and any other kind sets the application's low-device flag.
 */
package com.ixvonix.lib;

import android.widget.CompoundButton;

import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.model.EventItem;

/** Developer screen switches (0 card event key, 1 low device). */
public final class DeveloperToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final DeveloperActivity activity;
    public final int kind;

    public DeveloperToggleListener(DeveloperActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (kind == 0) {
            // The key text is read when the switch is checked, so a later edit needs the switch
            // toggled again. Unchecking sets the key to an empty string.
            EventItem.debuggingCardEventKey = isChecked ? String.valueOf(activity.etCardEventKey.getText()) : "";
        } else {
            // DeviceUtils.isLowEnd reads this same flag.
            PaintingApplication.isLowDevice = isChecked;
        }
    }
}
