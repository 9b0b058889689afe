package com.ixvonix.lib

import android.os.Handler

/**
 * Checks, off the handler's thread, whether a view can still scroll either way, and keeps the answer
 * on the handler's thread (DispatchRunnable's default action).
 */
class ViewRefreshHelper(val view: ScrollableView, val handler: Handler) {
    val lock = Any()
    /**
     * Both answers stay false until the first check's answer arrives on the handler's thread.
     */
    var canScrollForward = false
    var canScrollBack = false

    interface ScrollableView {
        fun canScroll(forward: Boolean): Boolean
    }
}
