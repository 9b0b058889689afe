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
    /** Plan rows read "count title" (else "title x count"). */
    public static final MutableStateFlow<Boolean> countBeforeTitle = StateFlowKt.MutableStateFlow(false);
    /** The remove-ads plan row has its own action button. */
    public static final MutableStateFlow<Boolean> removeAdActionEnabled = StateFlowKt.MutableStateFlow(false);
    /** Plans show a per-day price. */
    public static final MutableStateFlow<Boolean> dailyPriceEnabled = StateFlowKt.MutableStateFlow(false);
    /**
     * These are flows, so store screens that collect them redraw when one changes. All start off.
     */
    public static final MutableStateFlow<Boolean> yearSubscribeTextEnabled = StateFlowKt.MutableStateFlow(false);
    public static final MutableStateFlow<Boolean> plainSubscribeButtonText = StateFlowKt.MutableStateFlow(false);
    public static final MutableStateFlow<Boolean> hideSubscribeDescription = StateFlowKt.MutableStateFlow(false);
    /** This build's look ("" = the default one). */
    public static String flavor = "";
    /**
     * These are plain fields read through the getters below; a change notifies no one.
     */
    public static boolean compliantDescription = false;
    public static boolean cardStyle = false;
    public static boolean itemStyle = false;

    /**
     * The flavor checks compare from the literal, so a null flavor counts as no match.
     */
    public static boolean isOrigamiFlavor() {
        return "origami".equals(flavor);
    }

    public static boolean isAlienFlavor() {
        return "alien".equals(flavor);
    }

    public static boolean isFishFlavor() {
        return "fish".equals(flavor);
    }

    public static boolean isFantasyFlavor() {
        return "fantasy".equals(flavor);
    }

    public static boolean isTravelFlavor() {
        return "travel".equals(flavor);
    }

    public static boolean isMeFlavor() {
        return "me".equals(flavor);
    }

    public static boolean isFamilyFlavor() {
        return "family".equals(flavor);
    }

    public static boolean isMandalaFlavor() {
        return "mandala".equals(flavor);
    }

    public static boolean isFolkFlavor() {
        return "folk".equals(flavor);
    }

    public static boolean isDoodleFlavor() {
        return "doodle".equals(flavor);
    }

    public static boolean isCyberpunkFlavor() {
        return "cyberpunk".equals(flavor);
    }

    public static boolean isSteampunkFlavor() {
        return "steampunk".equals(flavor);
    }

    public static boolean isArtFlavor() {
        return "art".equals(flavor);
    }

    public static boolean isFairytalesFlavor() {
        return "fairytales".equals(flavor);
    }

    public static boolean isHalloweenFlavor() {
        return "halloween".equals(flavor);
    }

    public static boolean isGirlFlavor() {
        return "girl".equals(flavor);
    }

    public static boolean isFuturisticFlavor() {
        return "futuristic".equals(flavor);
    }

    /**
     * Only the fantasy look hides the sale icon.
     */
    public static boolean hidesSaleIcon() {
        return isFantasyFlavor();
    }

    /**
     * Only the folk look shows prices with their period.
     */
    public static boolean showsPriceWithPeriod() {
        return isFolkFlavor();
    }

    /** Renewal texts spell out the price (store rules of some regions). */
    public static boolean isCompliantDescription() {
        return compliantDescription;
    }

    /** Plan rows drawn as cards. */
    public static boolean isCardStyle() {
        return cardStyle;
    }

    /** Plan rows drawn as list items. */
    public static boolean isItemStyle() {
        return itemStyle;
    }

    /**
     * All start off and are plain fields; readers see a change only on their next call.
     */
    public static boolean halloweenPricingEnabled = false;
    public static boolean halloweenPricingForced = false;
    public static boolean removeAdsOfferEnabled = false;
    public static boolean removeAdsDiscountEnabled = false;
    public static boolean preloadTasks = false;

    /**
     * Read on each call, so it follows the field as it is now.
     */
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
        // Follows AppConfig's tablet check, not the screen-size bucket below.
        return AppConfig.isTablet();
    }

    /** Ads are on for this user (off once ads are removed by a purchase). */
    public static final MutableStateFlow<Boolean> adsEnabledFlow = StateFlowKt.MutableStateFlow(true);

    /** Ads may be shown at all: not in restricted (child-safe) mode. */
    public static boolean isAdsAllowed() {
        // Restricted mode blocks ads whatever adsEnabledFlow holds.
        return !PaintingApplication.restrictedMode;
    }

    /** Task lists on the finish screen run vertically. */
    public static final Lazy<Boolean> adapterFlagLazy = LazyKt.lazy(() -> false);

    /** A small screen (Android's small screen-size bucket). */
    public static boolean isSmallScreen() {
        // Resources.getSystem() reads the device's configuration, not the app's own resources.
        return (Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_SMALL;
    }

    /** A low-end device, as the app found at start. */
    public static boolean isLowEnd() {
        // DeveloperToggleListener kind 1 also sets this flag, so it can change after start.
        return PaintingApplication.isLowDevice;
    }

    // For the posted dispatcher actions (DispatchRunnable, DispatchRunnable4).
    /** The app's home-screen widgets are offered. */
    public static boolean isWidgetEnabled() {
        // Always true in this build.
        return true;
    }

    /** A large or extra-large screen (Android's screen-size buckets). */
    public static boolean isLargeScreen() {
        // Large or above: the size values rise from small to extra-large, so extra-large passes
        // too.
        return (Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** A long (tall) screen. */
    public static boolean isLongScreen() {
        // Tests the long-screen bits, which are separate from the size bucket.
        return (Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_LONG_MASK)
                == Configuration.SCREENLAYOUT_LONG_YES;
    }

    /** The watermark of still pictures can be removed by watching an ad: off in this build. */
    public static boolean isWaterMarkAdEnabled() {
        return false;
    }

    /** The subscription is offered in this build. */
    public static boolean isSubscriptionEnabled() {
        return true;
    }

    /** The finished-task badge is shown: off in this build. */
    public static boolean showsBadge() {
        return false;
    }

    /** The watermark is off altogether: not in this build. */
    public static boolean isWatermarkDisabled() {
        return false;
    }
}
