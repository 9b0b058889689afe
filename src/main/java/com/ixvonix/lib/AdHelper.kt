package com.ixvonix.lib

import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * One interstitial placement on Google Mobile Ads: requested, then shown once. It may show only
 * while its page is in the foreground (the page sets [isForeground] in onResume/onPause).
 */
class AdHelper(val adUnitId: String) {
    var isForeground = false
    private var ad: InterstitialAd? = null

    fun canShow(checkForeground: Boolean): Boolean = !checkForeground || isForeground

    /** Loads an ad; the callback hears onAdSuccess with it. */
    fun requestAd(activity: FragmentActivity, callback: AdLoader.AdCallbackBase) {
        InterstitialAd.load(activity, adUnitId, AdRequest(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                this@AdHelper.ad = ad
                callback.onAdSuccess(ad)
            }
        })
    }

    /** Shows the loaded ad; the callback hears onPaintingTaskDone when it closes, onAdFailed with no ad. */
    fun showAd(activity: FragmentActivity, callback: AdLoader.AdCallbackBase) {
        val shown = ad
        if (shown == null) {
            callback.onAdFailed("no ad loaded")
            return
        }
        ad = null
        shown.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                callback.onPaintingTaskDone()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                callback.onAdFailed(adError.message)
            }
        })
        shown.show(activity)
    }

    fun destroy() {
        ad = null
    }
}

/** The app's ad helper placements. */
object AdHelpers {
    /** Shown before an event opens from the events tab. */
    @JvmField
    val eventAdHelper = AdHelper("event")
}
