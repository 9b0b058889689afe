package com.ixvonix.lib;

/** Store switches of this build and device. */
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
}
