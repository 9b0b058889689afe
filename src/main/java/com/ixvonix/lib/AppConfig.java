package com.ixvonix.lib;

import android.content.res.Configuration;
import android.content.res.Resources;

import kotlin.Lazy;
import kotlin.LazyKt;

/** What kind of app build and device this is. */
public final class AppConfig {
    public static final Lazy<Boolean> hideRemoveAdsGo = LazyKt.lazy(() -> false);

    public static boolean isColorizeApp() {
        return false;
    }

    public static boolean isGroupedApp() {
        return false;
    }

    /** Painting states are kept in the local store (not the grouped app's database). */
    public static boolean isLocalExecuteState() {
        return true;
    }

    /** The build talks to the production servers. */
    public static boolean isOnlineMode() {
        return true;
    }

    public static boolean isRemoteAutoChangeColor() {
        return false;
    }

    public static boolean isWidgetEnabled() {
        return true;
    }

    public static boolean isLoginDisabled() {
        return false;
    }

    /** Store switches of this build. */
    public static boolean eventPropsStoreEnabled = false;
    public static boolean commonStoreEnabled = false;
    public static boolean christmasPromotionStoreEnabled = false;
    public static boolean weeklyPriceShown = false;

    public static boolean isEventPropsStoreEnabled() {
        return eventPropsStoreEnabled;
    }

    public static boolean isCommonStoreEnabled() {
        return commonStoreEnabled;
    }

    public static boolean isChristmasPromotionStoreEnabled() {
        return christmasPromotionStoreEnabled;
    }

    /** Plans show their price per week. */
    public static boolean isWeeklyPriceShown() {
        return weeklyPriceShown;
    }

    public static boolean isTablet() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isTvDevice() {
        return (Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /** Version of the app's bundled config (DiamondCounter reads it to load this class first). */
    public static final int version = 1;
}
