package com.ixvonix.lib

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * One interstitial placement, loaded through Google Mobile Ads. It shows only while its screen is
 * active (the screen sets [isActive] in onResume and clears it in onPause).
 */
class AdController(val adUnitId: String) {
    var isActive = false
    private var ad: InterstitialAd? = null

    fun load(context: Context, listener: AdManager.OnAdClosedListener?) {
        InterstitialAd.load(context, adUnitId, AdRequest(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                this@AdController.ad = ad
            }
        })
    }

    fun canShow(checkActive: Boolean): Boolean = !checkActive || isActive

    fun isLoaded(checkActive: Boolean = false): Boolean = ad != null && canShow(checkActive)

    /** Shows the loaded ad; the listener hears when it closes. The ad is used once. */
    fun show(activity: Activity, listener: AdManager.OnAdClosedListener?) {
        val shown = ad ?: return
        ad = null
        shown.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                listener?.onAdClosed()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                listener?.onAdClosed()
            }
        })
        shown.show(activity)
    }

    fun release() {
        ad = null
    }
}

/** The app's ad placements. */
object AdControllers {
    @JvmField
    val controller1 = AdController("finish_1")
    @JvmField
    val controller2 = AdController("finish_2")
    @JvmField
    val controller3 = AdController("finish_3")
    @JvmField
    val interstitial = AdController("finish")

    fun controller4() = AdController("finish_4")

    fun controller5() = AdController("finish_5")

    fun controller7() = AdController("finish_7")

    fun watermark() = AdController("watermark")

    /** The check-in reward dialog's placement (the ad that doubles the reward). */
    @JvmStatic
    fun checkInReward() = AdController("checkin_reward")
}
