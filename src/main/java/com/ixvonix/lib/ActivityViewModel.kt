package com.ixvonix.lib

import android.content.Context
import androidx.lifecycle.ViewModel

/** The events tab lock: while it is on, the tab's cover view shows and no event opens. Kept on the device. */
class ActivityViewModel : ViewModel() {
    companion object {
        /** The pref that holds the lock (ours: the code names none). */
        const val PREF_EVENT_LOCK = "prefEventTabLocked"

        @JvmStatic
        fun isAvailable(context: Context): Boolean = PrefsUtils.getBoolean(context, PREF_EVENT_LOCK, false)
    }
}
