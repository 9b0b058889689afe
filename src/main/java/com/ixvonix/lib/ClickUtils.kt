package com.ixvonix.lib

import android.os.SystemClock
import android.view.View

object ClickUtils {
    /** Sets [onClick] on [view], dropping a tap that comes within 500 ms of the one before. */
    @JvmStatic
    fun setDebounceClick(view: View, onClick: (View) -> Unit) {
        // Per-view state held by the closure; calling this again replaces the listener and starts
        // over.
        var lastClick = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            // elapsedRealtime ignores wall-clock changes. Zero means no tap yet, so the first tap
            // always passes.
            if (lastClick == 0L || now - lastClick >= 500) {
                lastClick = now
                onClick(it)
            }
        }
    }
}
