package com.ixvonix.lib;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** Store switches of this build and device. */
public final class DeviceUtils {
    /** Plan rows read "count title" (else "title x count"). */
    public static final MutableStateFlow<Boolean> countBeforeTitle = StateFlowKt.MutableStateFlow(false);
    /** The remove-ads plan row has its own action button. */
    public static final MutableStateFlow<Boolean> removeAdActionEnabled = StateFlowKt.MutableStateFlow(false);
    public static boolean cardStyle = false;
    public static boolean itemStyle = false;

    /** Plan rows drawn as cards. */
    public static boolean isCardStyle() {
        return cardStyle;
    }

    /** Plan rows drawn as list items. */
    public static boolean isItemStyle() {
        return itemStyle;
    }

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
}
