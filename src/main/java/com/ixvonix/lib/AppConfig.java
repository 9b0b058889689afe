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

    public static boolean isTablet() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isTvDevice() {
        return (Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
