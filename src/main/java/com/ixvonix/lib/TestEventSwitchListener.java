package com.ixvonix.lib;

import android.widget.CompoundButton;

import com.norsalix.art.activity.DeveloperActivity;

/** Developer screen: the test-event (Christmas debug) switch. */
public final class TestEventSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final boolean initialValue;
    public final DeveloperActivity activity;

    public TestEventSwitchListener(boolean initialValue, DeveloperActivity activity) {
        this.initialValue = initialValue;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        PrefsUtils.putBoolean(activity, "prefXmasDebug", isChecked);
    }
}
