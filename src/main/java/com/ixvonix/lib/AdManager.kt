package com.ixvonix.lib

/** Ad callbacks the screens hand to an [AdController]. */
object AdManager {
    /** Told once a shown ad has closed. */
    interface OnAdClosedListener {
        fun onAdClosed()
    }
}
