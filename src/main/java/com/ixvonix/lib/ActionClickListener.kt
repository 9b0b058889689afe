package com.ixvonix.lib

import android.view.View

/**
 * Kind 17: the calendar icon of the daily preview card. The calendar (CalendarBottomSheet) joins
 * with the cycle; until then no daily layout has the icon, so nothing sets this listener.
 */
class ActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
    }
}
