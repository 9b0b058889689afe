package com.ixvonix.lib

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import java.lang.ref.WeakReference

/**
 * Rewarded ads by placement key ("unlock", "continue") on Google Mobile Ads: requested ahead
 * ([AdRequestHelper.requestAd]), then shown once each. The placement's listener hears how the
 * request and the showing go.
 */
object RewardedAdManager {
    private val ads = HashMap<String, RewardedAd>()
    private val listeners = HashMap<String, AdLoader.AdListener>()

    /** The page that last requested an ad: ads show over it. */
    private var activityRef: WeakReference<Activity>? = null

    /**
     * True from load until show takes the ad.
     */
    @JvmStatic
    fun isReady(key: String): Boolean = ads.containsKey(key)

    @JvmStatic
    fun setListener(listener: AdLoader.AdListener?, key: String) {
        if (listener == null) listeners.remove(key) else listeners[key] = listener
    }

    /** Requests an ad for [key] unless one is loaded ([force] drops it and requests anew). */
    @JvmStatic
    fun request(activity: Activity, key: String, force: Boolean) {
        activityRef = WeakReference(activity)
        // force drops the loaded ad even if the load then fails.
        if (force) ads.remove(key)
        if (ads.containsKey(key)) return
        RewardedAd.load(activity, AdManager.getAdUnitId(key), AdRequest(), object : RewardedAdLoadCallback() {
            // The listener is looked up when the load ends, so one set after the request still
            // hears it.
            override fun onAdLoaded(ad: RewardedAd) {
                ads[key] = ad
                listeners[key]?.onAdLoaded(ad)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                listeners[key]?.onAdFailed(error.message)
            }
        })
    }

    /** Shows the loaded ad of [key] to [listener]; with [preloadNext] a new ad is requested once it closes. */
    @JvmStatic
    fun show(listener: AdLoader.AdListener?, key: String, preloadNext: Boolean) {
        setListener(listener, key)
        show(key, preloadNext)
    }

    /** Shows the loaded ad of [key] to its listener; onAdFailed when none is loaded. */
    @JvmStatic
    fun show(key: String, preloadNext: Boolean) {
        val listener = listeners[key]
        // Removed before the page check, so the ad is dropped even when the show fails for want of
        // a page.
        val ad = ads.remove(key)
        val activity = activityRef?.get()
        if (ad == null || activity == null) {
            listener?.onAdFailed("no ad loaded for $key")
            return
        }
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                listener?.onAdShown()
            }

            override fun onAdDismissedFullScreenContent() {
                listener?.onAdClosed()
                // The next load uses the page this ad showed over.
                if (preloadNext) request(activity, key, false)
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                listener?.onAdFailed("$key failed to show: ${error.message}")
            }
        })
        // The reward is always passed on as 0 with a null type.
        ad.show(activity) { listener?.onRewarded(0, null) }
    }
}
