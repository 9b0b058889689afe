package com.ixvonix.lib;

/** Build-time switches of the app's features. */
public final class FeatureFlags {
    /** Achievements. */
    public static Boolean enabled = true;
    /**
     * Boxed Boolean flags can be set to null, and unboxing one into a boolean then throws
     * NullPointerException.
     */
    public static Boolean enableSkin = false;
    public static Boolean paintAnimEffect = true;
    public static Boolean switchAutoChangeColor = true;
    public static Boolean doubleHints = false;
    public static Boolean enableTreasureChest = false;
    public static Boolean disableIAB = false;
    public static Boolean enableNewEventTab = false;
    /** The Halloween promotion is the app's paywall. */
    public static Boolean halloweenStore = false;
    /** My works: the Collection tab and the floating ad-ticket count. */
    public static Boolean enableCollection = true;
    public static Boolean enableAdTicket = true;
    /** Pictures can be unlocked with diamonds. */
    public static Boolean iabDiamond = true;
    /**
     * christmasEvent also drives isChristmasDiscountEnabled, so turning it on turns the discount
     * on too.
     */
    public static boolean christmasEvent = false;
    public static boolean christmasCloseButtonDelayed = true;
    /** Enter ads are recorded per picture even where the continue ad is off. */
    public static boolean alwaysRecordEnterAd = false;


    /**
     * Plain boolean fields from here on, so they can never be null.
     */
    public static boolean enableDailyQuest = true;
    public static boolean enableEaster = false;
    public static boolean enableEventUnlock = false;
    public static boolean enableSpecialEventUnlock = false;
    public static boolean dailyDateRecordEnabled = true;
    public static boolean dailyTaskEnabled = true;
    /**
     * These getters return constants; a feature stays on or off until its body here is changed.
     */
    public static boolean isNewWallpaperLayoutEnabled() { return false; }
    public static boolean isFloatingMenuEnabled() { return false; }
    public static boolean isLottieHeaderEnabled() { return true; }
    public static boolean isShimmerHeaderEnabled() { return true; }
    /** The next two pictures show as cards under the finished one. */
    public static boolean isNextPreviewEnabled() { return true; }
    public static boolean isBottomContainerEnabled() { return false; }
    public static boolean isWatermarkCloseEnabled() { return true; }
    public static boolean isVideoControllerHidden() { return false; }
    public static boolean isRecommendListDisabled() { return false; }
    public static boolean isColorizeDailyEnabled() { return false; }
    public static boolean isDailyFinishEventEnabled() { return false; }
    public static boolean isDailyCountEventEnabled() { return false; }
    public static boolean isDailyCountEnabled() { return false; }
    public static boolean isModuleDailyEnabled() { return false; }
    public static boolean isBonusRewardEnabled() { return false; }
    public static boolean isBonusRewardAltEnabled() { return false; }
    public static boolean isTaskCompletedPopupEnabled() { return false; }
    public static boolean isRewardTaskEnabled() { return false; }
    /**
     * The only getter that follows a field, so it reflects christmasEvent at the moment of the
     * call.
     */
    public static boolean isChristmasDiscountEnabled() { return christmasEvent; }
}
