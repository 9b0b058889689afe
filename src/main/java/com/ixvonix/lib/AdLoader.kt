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

    private val controller = AdController("reward")

    /** Loads an ad and shows it: callback hears it loaded (or failed) and, once shown, closed. */
    fun load(activity: android.app.Activity, callback: AdCallbackBase?) {
        controller.load(activity, null)
        if (!controller.isLoaded(false)) {
            callback?.onAdFailed("no fill")
            return
        }
        callback?.onAdSuccess(controller)
        controller.show(activity, object : AdManager.OnAdClosedListener {
            override fun onAdClosed() {
                callback?.onPaintingTaskDone()
            }
        })
    }
}
