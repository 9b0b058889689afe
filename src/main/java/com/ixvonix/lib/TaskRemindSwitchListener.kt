/*
 * Each toggle of the remind-me switch saves its new state and logs it as "on" or "off".
 */
package com.ixvonix.lib

import android.widget.CompoundButton

/** The task list's "remind me" switch: kept in prefTaskRemindMeOn. */
class TaskRemindSwitchListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Uses the switch's own context.
        PrefsUtils.putBoolean(buttonView.context, "prefTaskRemindMeOn", isChecked)
        Analytics.logEvent(BundleUtils.bundleOf("status", if (isChecked) "on" else "off"), "TaskList_Remind_onClick")
    }
}
