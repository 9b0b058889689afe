package com.ixvonix.lib

/** Store analytics events. */
class StoreEvents {
    companion object {
        /** A store opened with no (or an unknown) plan to highlight. */
        fun onDefaultHighlight() {
            // The event name is fixed; no screen or plan detail is attached.
            Analytics.logEvent("store_default_highlight")
        }
    }
}
