package com.ixvonix.lib

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/** Ad callbacks the screens hand to an [AdController]. */
object AdManager {
    /** Told once a shown ad has closed. */
    interface OnAdClosedListener {
        fun onAdClosed()
    }

    /** Ad placements served by [RewardedAdManager]; the others are served here, by ad location. */
    @JvmField
    var rewardedManagerKeys: Set<String> = setOf("continue")

    /** Rewarded ads loaded (Google Mobile Ads), by ad unit id. */
    private val loadedAds = HashMap<String, RewardedAd>()

    @JvmStatic
    fun usesRewardedManager(key: String): Boolean = key in rewardedManagerKeys

    /** The ad unit id of a named placement: placements are named by their ad unit. */
    @JvmStatic
    fun getAdUnitId(name: String): String = name

    @JvmStatic
    fun isAdReady(context: Context, locations: List<AdLocation>): Boolean = locations.any { loadedAds.containsKey(it.adUnitId) }

    /** Requests a rewarded ad for each location that has none loaded. */
    @JvmStatic
    fun loadAd(context: Context, key: String, locations: List<AdLocation>) {
        for (location in locations) {
            if (loadedAds.containsKey(location.adUnitId)) continue
            RewardedAd.load(context, location.adUnitId, AdRequest(), object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    loadedAds[location.adUnitId] = ad
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    LogUtils.debug("AdManager", "$key: ${location.adUnitId} failed to load: ${error.message}")
                }
            })
        }
    }

    /** Shows the first loaded ad of [locations] (each ad shows once); the listener hears onAdFailed when none is loaded. */
    @JvmStatic
    fun showAd(activity: Activity, key: String, locations: List<AdLocation>, listener: AdLoader.AdListener?) {
        val location = locations.firstOrNull { loadedAds.containsKey(it.adUnitId) }
        val ad = location?.let { loadedAds.remove(it.adUnitId) }
        if (ad == null) {
            listener?.onAdFailed("no ad loaded for $key")
            return
        }
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                listener?.onAdShown()
            }

            override fun onAdDismissedFullScreenContent() {
                listener?.onAdClosed()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                listener?.onAdFailed("$key: ${location?.adUnitId} failed to show: ${error.message}")
            }
        })
        ad.show(activity) { listener?.onRewarded(0, null) }
    }
}
