package com.ixvonix.lib

/** Ad request callbacks. */
class AdLoader {
    /** Told how an ad request and its showing end; each call does nothing unless overridden. */
    open class AdCallbackBase {
        /** The ad loaded ([data] is the ad). */
        open fun onAdSuccess(data: Any?) {}

        /** The ad failed to load or to show. */
        open fun onAdFailed(error: String?) {}

        /** The shown ad closed. */
        open fun onPaintingTaskDone() {}
    }
}
