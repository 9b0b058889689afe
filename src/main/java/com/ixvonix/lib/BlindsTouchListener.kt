package com.ixvonix.lib

import android.view.MotionEvent
import android.view.View

/** The blinds take every touch, so the closed picture below can't be tapped; a tap counts as a click. */
class BlindsTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // performClick keeps click listeners and accessibility click events working.
            v.performClick()
        }
        // Every event is consumed, not only the release.
        return true
    }
}
