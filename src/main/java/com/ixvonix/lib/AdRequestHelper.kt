package com.ixvonix.lib

import android.app.Activity

/** Requests and shows the rewarded placements of [RewardedAdManager]. */
object AdRequestHelper {
    @JvmStatic
    fun requestAd(activity: Activity, key: String, force: Boolean) {
        RewardedAdManager.request(activity, key, force)
    }

    /** Shows the loaded ad of [key] to the listener set for it. */
    @JvmStatic
    fun showAd(key: String, preloadNext: Boolean) {
        RewardedAdManager.show(key, preloadNext)
    }
}
