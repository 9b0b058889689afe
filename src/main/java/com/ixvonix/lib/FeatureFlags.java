package com.ixvonix.lib;

/** Build-time switches of the app's features. */
public final class FeatureFlags {
    /** Achievements. */
    public static Boolean enabled = true;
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
    public static boolean christmasEvent = false;
    public static boolean christmasCloseButtonDelayed = true;
    /** Enter ads are recorded per picture even where the continue ad is off. */
    public static boolean alwaysRecordEnterAd = false;
}
