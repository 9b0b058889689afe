package com.ixvonix.lib

/** Hands the scroll answers back to the refresh helper on its handler's thread. */
class ViewRefreshRunnable(
    private val helper: ViewRefreshHelper,
    private val forward: Boolean,
    private val back: Boolean
) : Runnable {
    /**
     * Both answers are written in one run on the handler's thread, so that thread never sees just
     * one updated.
     */
    override fun run() {
        helper.canScrollForward = forward
        helper.canScrollBack = back
    }
}
