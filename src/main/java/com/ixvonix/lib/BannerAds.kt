package com.ixvonix.lib

import android.content.Context
import android.os.Bundle
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdResponse
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.ads.MaxAdView
import com.norsalix.art.ad.PaintingTaskBannerAdView
import java.lang.ref.WeakReference

/** Switches of the banner loading. */
object AdLoadFlags {
    /** Load the banner without the ads-enabled and remote-config checks (developer setting). */
    @JvmField
    var skipBannerChecks = false
}

/** The app's ad unit ids, kept as string resources. */
object AdIdResolver {
    /**
     * getIdentifier returns 0 for an unknown name, and getString(0) then throws
     * Resources.NotFoundException.
     */
    fun resolve(context: Context, name: String): String =
        context.getString(context.resources.getIdentifier(name, "string", context.packageName))
}

/** Keeps the loaded task-list banner where PaintingTaskBannerAdView finds it. */
class BannerAdListener(private val maxView: MaxAdView) : MaxAdViewAdListener {
    override fun onAdLoaded(ad: MaxAd) {
        // A weak reference, so the stored banner does not keep the view alive once it is released.
        PaintingTaskBannerAdView.maxAdViewRef = WeakReference(maxView)
    }
}

/** Reports each paid banner impression to analytics. */
object RevenueListenerFactory {
    fun create(): MaxAdRevenueListener = MaxAdRevenueListener { ad ->
        Analytics.logEvent(Bundle().apply {
            putString("ad_unit", ad.adUnitId)
            putDouble("value", ad.revenue)
        }, "ad_revenue")
    }
}

/** Hands the Amazon bid to the Max banner, then loads it. */
class BannerBidCallback(private val maxView: MaxAdView) : DTBAdCallback {
    /**
     * Only a successful bid loads the banner here; a failed bid starts no load from this callback.
     */
    override fun onSuccess(response: DTBAdResponse) {
        // Set before loadAd so that the request carries the Amazon bid.
        maxView.setLocalExtraParameter("amazon_ad_response", response)
        maxView.loadAd()
    }
}
