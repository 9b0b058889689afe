/*
 * Creates a banner from a main-thread idle handler once the message queue is empty. Mode 0 builds
 * an AppLovin MaxAdView, sets its listener and revenue listener, then starts an Amazon DTB bid
 * request sized to the chosen MAX format. Any other mode adds one gallery PaintingTaskBannerAdView
 * to the activity's bottom container, tracked by isBannerAdded. Both branches return false, so the
 * handler is removed after a single run.
 */
package com.ixvonix.lib

import android.os.MessageQueue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdSize
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.coloring.pages.color.games.by.number.R
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.ad.PaintingTaskBannerAdView
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/**
 * Загрузка баннера, когда главный поток простаивает. mode: 0 = Max + DTB, иначе = баннер галереи.
 */
class IdleViewLoader(
    private val activity: PaintingTaskListActivity,
    private val mode: Int
) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        when (mode) {
            0 -> {
                if (!DeviceUtils.isAdsAllowed()) {
                    return false
                }
                // When skipBannerChecks is set, the adsEnabledFlow and remote-config checks are
                // skipped, but isAdsAllowed still applies.
                if (!AdLoadFlags.skipBannerChecks) {
                    if (!DeviceUtils.adsEnabledFlow.value) return false
                    if (!FirebaseRemoteConfigManager.getInstance(activity).isEnabled()) return false
                }
                // A MaxAdView still held by maxAdViewRef stops a second one from being created.
                if (PaintingTaskBannerAdView.maxAdViewRef?.get() != null) return false
                val manager = FirebaseRemoteConfigManager.getInstance(activity)
                // The remote-config string must contain max_banner_ad, matched case-sensitively,
                // or no MAX banner is built.
                if (!manager.getString("mediation_banner_order_and_type")
                        .contains("max_banner_ad", ignoreCase = false)) return false
                val maxView = MaxAdView(AdIdResolver.resolve(activity, "max_ad_id_banner"), activity)
                maxView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                // -1 is MATCH_PARENT width; height is the banner_height dimension in pixels.
                maxView.layoutParams = FrameLayout.LayoutParams(
                    -1,
                    activity.resources.getDimension(R.dimen.banner_height).toInt()
                )
                // 0 is a fully transparent color.
                maxView.setBackgroundColor(0)
                maxView.startAutoRefresh()
                maxView.setListener(BannerAdListener(maxView))
                maxView.setRevenueListener(RevenueListenerFactory.create())
                // Tablets get the leaderboard format, and the DTB size is read from the chosen
                // format so the bid matches the slot.
                val adFormat = if (AppLovinSdkUtils.isTablet(activity)) MaxAdFormat.LEADER else MaxAdFormat.BANNER
                val adSize = adFormat.getSize()
                val dtbAdSize = DTBAdSize(adSize.getWidth(), adSize.getHeight(), "APS_BANNER_SLOT_UUID")
                val adRequest = DTBAdRequest()
                adRequest.setSizes(dtbAdSize)
                // The bid result goes to BannerBidCallback, which holds the MaxAdView.
                BannerBidCallback(maxView)?.let { adRequest.loadAd(it) }
                return false
            }
            else -> {
                // The flag stops a second gallery banner from being added if this handler is
                // queued again.
                if (!activity.isBannerAdded) {
                    val sdkListener = PaintingTaskBannerAdView(activity)
                    sdkListener.setId(R.id.ad_view)
                    // Full width, wrap-content height.
                    sdkListener.setLayoutParams(
                        ViewGroup.LayoutParams(-1, -2)
                    )
                    // -1 is opaque white (0xFFFFFFFF).
                    sdkListener.setBackgroundColor(-1)
                    sdkListener.setBannerEventFrom("gallery")
                    // The container id is looked up by name at runtime; if findViewById returns
                    // null, addView is skipped.
                    val resourceId = ResourceUtil.getIdentifier(
                        activity.getResources(),
                        "ll_bottom_ad_container",
                        "id",
                        activity.getPackageName()
                    )
                    (activity.findViewById<LinearLayout?>(
                        resourceId
                    ))?.addView(sdkListener)
                    // The banner is registered as a lifecycle observer so it receives the
                    // activity's lifecycle events.
                    activity.lifecycle
                        .addObserver(sdkListener)
                    activity.isBannerAdded = true
                }
                return false
            }
        }
    }
}
