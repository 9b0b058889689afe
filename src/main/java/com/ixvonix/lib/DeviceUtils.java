package com.ixvonix.lib;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.norsalix.art.PaintingApplication;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** Store switches of this build and device; what this device, its screen and its user allow. */
public final class DeviceUtils {
    public static boolean halloweenPricingEnabled = false;
    public static boolean halloweenPricingForced = false;
    public static boolean removeAdsOfferEnabled = false;
    public static boolean removeAdsDiscountEnabled = false;
    public static boolean preloadTasks = false;

    public static boolean isHalloweenPricingEnabled() {
        return halloweenPricingEnabled;
    }

    public static boolean isHalloweenPricingForced() {
        return halloweenPricingForced;
    }

    public static boolean isRemoveAdsOfferEnabled() {
        return removeAdsOfferEnabled;
    }

    public static boolean isRemoveAdsDiscountEnabled() {
        return removeAdsDiscountEnabled;
    }

    /** The task list is loaded while the store shows. */
    public static boolean shouldPreloadTasks() {
        return preloadTasks;
    }

    /** The store's large (tablet) layout. */
    public static boolean isLargeStoreLayout() {
        return AppConfig.isTablet();
    }

    /** Ads are on for this user (off once ads are removed by a purchase). */
    public static final MutableStateFlow<Boolean> adsEnabledFlow = StateFlowKt.MutableStateFlow(true);

    /** Ads may be shown at all: not in restricted (child-safe) mode. */
    public static boolean isAdsAllowed() {
        return !PaintingApplication.restrictedMode;
    }

    /** Task lists on the finish screen run vertically. */
    public static final Lazy<Boolean> adapterFlagLazy = LazyKt.lazy(() -> false);

    /** A small screen (Android's small screen-size bucket). */
    public static boolean isSmallScreen() {
        return (Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_SMALL;
    }

    /** A low-end device, as the app found at start. */
    public static boolean isLowEnd() {
        return PaintingApplication.isLowDevice;
    }
}
