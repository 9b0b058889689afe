package com.ixvonix.lib

import android.content.Context
import io.bidmachine.NetworkAdUnit
import io.bidmachine.ads.networks.gam_dynamic.InternalAd

/** Ad request callbacks. */
object AdLoader {
    /** Told how an ad request and its showing end; each call does nothing unless overridden. */
    open class AdCallbackBase {
        /** The ad loaded ([data] is the ad). */
        open fun onAdSuccess(data: Any?) {}

        /** The ad failed to load or to show. */
        open fun onAdFailed(error: String?) {}

        /** The shown ad closed. */
        open fun onPaintingTaskDone() {}
    }

    /** Told how one rewarded ad goes (loaded or failed, shown, rewarded, closed); each call does nothing unless overridden. */
    open class AdListener {
        open fun onAdLoaded(ad: Any?) {}

        open fun onAdFailed(error: String?) {}

        open fun onAdShown() {}

        open fun onRewarded(code: Int, message: String?) {}

        open fun onAdClosed() {}
    }

    /** BidMachine's lazy network ad (TaskCallbackHandler): no ad network runs here, so the network ad is the ad handed in. */
    @JvmStatic
    fun createNetworkAd(loader: AdLoader, adUnit: NetworkAdUnit, ad: InternalAd): Any = ad

    /** The native ad loader the screens share. */
    object Holder {
        @JvmField
        val loader = NativeAdPreloader()
    }

    /** Native ads asked for ahead of their page, by ad unit id; the ad service answers at once. */
    class NativeAdPreloader {
        private val preloaded = HashSet<String>()

        /** Asks for a native ad of [adUnitId] unless one is already waiting ([force] asks again). */
        fun preload(context: Context, adUnitId: String, force: Boolean) {
            if (force || adUnitId !in preloaded) {
                preloaded.add(adUnitId)
            }
        }
    }
}
