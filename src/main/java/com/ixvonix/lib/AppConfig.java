package com.ixvonix.lib;

import android.content.res.Configuration;
import android.content.res.Resources;

import kotlin.Lazy;
import kotlin.LazyKt;

/** What kind of app build and device this is. */
public final class AppConfig {
    /**
     * Computed once on first get; Lazy switches can't be changed at runtime, unlike the plain
     * static fields.
     */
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

    /**
     * Each getter reads its field on every call, so a runtime assignment shows at the next check.
     */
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
        // Reads the system-wide configuration, not an activity's. Example: a smallest width of
        // 411dp gives false, 800dp gives true.
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isTvDevice() {
        // The mask keeps only the device-type bits of uiMode, so the night-mode bits don't affect
        // the comparison.
        return (Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /** Version of the app's bundled config (DiamondCounter reads it to load this class first). */
    public static final int version = 1;

    /** My works layout switches of this build. */
    public static final Lazy<Boolean> tabLabelTypefaceEnabled = LazyKt.lazy(() -> false);
    public static final Lazy<Boolean> hideTopView = LazyKt.lazy(() -> false);

    public static boolean useMediumTabFont() {
        return false;
    }

    public static boolean useMediumTabFontAlt() {
        return false;
    }

    public static boolean hideTopViewCompletely() {
        return false;
    }

    public static boolean isCompactMyWorks() {
        return false;
    }

    public static boolean hideSyncDetails() {
        return false;
    }

    /** The scroll-to-top button shows once a page has scrolled past the pager's height. */
    public static boolean isScrollThresholdPagerHeight() {
        return false;
    }

    public static boolean hideExtraTabs() {
        return false;
    }

    /** The painting screen keeps the old flow (PaintingTaskActivity opened by brief). */
    public static boolean useNewPaintingFlow() {
        return false;
    }

    /** The daily page's look: style "A", "B", "C" or "D" (C: month headers with a 10-picture hint reward). */
    public static String dailyStyle = "C";
    /** The daily page's first card: the countdown gift card (true) or the preview card. */
    public static boolean todayCardEnabled = true;
    /** The preview card shows today's reward lock. */
    public static boolean rewardModeEnabled = false;
    /** Month headers fold their month away when tapped. */
    public static boolean todayModeA = false;
    /**
     * Fixed values, unlike the reassignable daily switches just above.
     */
    public static final Lazy<Boolean> useRingProgress = LazyKt.lazy(() -> false);
    public static final Lazy<Boolean> showMonthCount = LazyKt.lazy(() -> false);

    public static boolean isDailyFeatureEnabled() {
        return true;
    }

    public static boolean isDailyPromotionEnabled() {
        return false;
    }

    public static boolean isTodayCardEnabled() {
        return todayCardEnabled;
    }

    public static boolean isTabletMode() {
        // Same answer as isTablet; both read smallestScreenWidthDp.
        return isTablet();
    }

    public static boolean isRewardModeEnabled() {
        return rewardModeEnabled;
    }

    public static boolean isTodayModeA() {
        return todayModeA;
    }

    public static boolean isStyleA() {
        // Comparing from the literal side keeps these false, without throwing, if dailyStyle is
        // set to null.
        return "A".equals(dailyStyle);
    }

    public static boolean isStyleB() {
        return "B".equals(dailyStyle);
    }

    public static boolean isStyleC() {
        return "C".equals(dailyStyle);
    }

    public static boolean isStyleD() {
        return "D".equals(dailyStyle);
    }

    // events tab: the recommended events in an auto-scrolling pager, the pulsing "go" buttons
    public static final Lazy<Boolean> recommendPagerEnabled = LazyKt.lazy(() -> true);
    public static final Lazy<Boolean> goButtonAnimationEnabled = LazyKt.lazy(() -> true);

    /** Unlock switches of this build: the watch-ad dialog's look and how a picture opens. */
    public static boolean showCountdownPlaceholder = false;

    public static boolean hasTopTipsView() {
        return false;
    }

    /** In-app purchases are on unless the build switches billing off. */
    public static boolean isIapEnabled() {
        // Reads FeatureFlags.disableIAB on each call, so a change to it takes effect at the next
        // check.
        return !FeatureFlags.disableIAB;
    }

    public static boolean isRedesignedUi() {
        return false;
    }

    public static boolean shouldHighlightAdTicket() {
        return false;
    }

    public static boolean isRemoveAdDisabled() {
        return false;
    }

    public static boolean isJigsawFlavor() {
        return false;
    }

    /** A picture opens straight away (no fly-in animation, no separate launcher). */
    public static boolean isFlyAnimationSupported() {
        return false;
    }

    public static boolean usePaintingLauncher() {
        return false;
    }

    /** Collecting from the long-press preview is open to every picture. */
    public static boolean isCollectRestricted() {
        return false;
    }

    /** The device reports itself as low on memory (events open their tasks through the lighter navigator path). */
    public static boolean isLowEndDevice() {
        // Analytics.appContext must be set before this is called; a missing ActivityManager gives
        // false.
        android.app.ActivityManager manager = (android.app.ActivityManager) Analytics.appContext.getSystemService(android.content.Context.ACTIVITY_SERVICE);
        return manager != null && manager.isLowRamDevice();
    }

    /** The build's configuration is compiled in, so it is always ready (playback waits for nothing). */
    public static boolean isReady() {
        return true;
    }

    /** Whether painting states are read from the saved-games copy instead of the device (this build: the device). */
    public static boolean useCloudStates() {
        return false;
    }

    /** Flavours with the dark theme header (light text on dark); this build is none of them. */
    public static boolean isDarkVariant1() {
        return false;
    }
    public static boolean isDarkVariant2() {
        return false;
    }
    public static boolean isDarkVariant3() {
        return false;
    }
    public static boolean isDarkVariant4() {
        return false;
    }
    public static boolean isDarkVariant5() {
        return false;
    }
    public static boolean isDarkVariant6() {
        return false;
    }
    public static boolean isDarkVariant7() {
        return false;
    }
    public static boolean isDarkVariant8() {
        return false;
    }
    public static boolean isDarkVariant9() {
        return false;
    }
    public static boolean isDarkVariant10() {
        return false;
    }
    public static boolean isDarkVariant11() {
        return false;
    }
    public static boolean isDarkVariant12() {
        return false;
    }
    public static boolean isDarkVariant13() {
        return false;
    }
    public static boolean isDarkVariant14() {
        return false;
    }
    public static boolean isDarkVariant15() {
        return false;
    }
    public static boolean isDarkVariant16() {
        return false;
    }
    public static boolean isDarkVariant17() {
        return false;
    }
    public static boolean isDarkVariant18() {
        return false;
    }
    public static boolean isDarkVariant19() {
        return false;
    }

    // The build's special modes (the constellation event reads them); none is on in this build.
    public static boolean isKidsMode() {
        return false;
    }

    public static boolean isOfflineMode() {
        return false;
    }

    public static boolean isReviewMode() {
        return false;
    }

    public static boolean isDemoMode() {
        return false;
    }

    public static boolean isTrialMode() {
        return false;
    }

    public static boolean isRestrictedMode() {
        // The one special mode read from the running application rather than fixed here.
        return com.norsalix.art.PaintingApplication.restrictedMode;
    }

    public static boolean isEduMode() {
        return false;
    }

    public static boolean isChannelMode() {
        return false;
    }

    /** The lite build shares a picture instead of opening it for painting. */
    public static boolean isLiteMode() {
        return false;
    }

    /** The task list's Colorize daily tab is shown (colorize builds only). */
    public static boolean isColorizeDailyEnabled() {
        // Follows isColorizeApp, so it is false while that is.
        return isColorizeApp();
    }

    // CalendarBottomSheet: the daily calendar's test-mode layout (badge count, achievements) and screen kinds.
    public static boolean testMode = false;

    public static boolean isTestMode() {
        return testMode;
    }

    /** A foldable's inner screen: wide (600dp+) but not tall enough to be a tablet in portrait. */
    public static boolean isFoldable() {
        android.content.res.Configuration c = Resources.getSystem().getConfiguration();
        // Both widths are in dp. Example: 673 wide with a smallest width of 590 gives true; 600
        // with 600 gives false. screenWidthDp follows the current orientation.
        return c.screenWidthDp >= 600 && c.smallestScreenWidthDp < 600;
    }

    public static boolean isLargeScreen() {
        // Size classes are ordered from small to xlarge, so >= LARGE also accepts xlarge screens.
        return (Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isWideScreen() {
        // screenWidthDp is the current orientation's width, so rotating can change the result.
        return Resources.getSystem().getConfiguration().screenWidthDp >= 840;
    }

    /** The watermark of the finished picture can be removed (remove-mark dialog: watch an ad). */
    public static boolean enableWaterMarkAD = true;
    public static boolean enableDiamondAdd = true;
    public static boolean enableDailyJoyPop = false;
    public static boolean enableDiscoverPop = false;
    /**
     * Fixed answers of this build; unlike the public fields above, they can't be switched at
     * runtime.
     */
    public static boolean isGreetPageEnabled() { return false; }
    public static boolean isCompactBadgeGuide() { return false; }
    public static boolean showsBadgeSuccessIcon() { return false; }
    public static boolean isPlainBadgeGuide() { return false; }
    public static boolean usesCollectTipsBackground() { return false; }
    public static boolean isCollectTipsTheme() { return false; }
    public static boolean requiresBottomContainerForAnimation() { return false; }
    public static boolean isShimmerEnabled() { return true; }
    public static boolean isWallpaperMenuEnabled() { return false; }
    public static boolean isCoinBonusMode() { return false; }
    public static boolean usePreviewImage() { return false; }
    public static boolean isContinueRewardAvailable() { return false; }
    public static boolean isLottieEnabled() { return true; }
    public static boolean shouldHideFinishCards() { return false; }
    public static boolean isDailyRewardEnabled() { return true; }

    // For the posted dispatcher actions (DispatchRunnable).

    /** The task detail opens as a full-screen dialog. */
    public static boolean fullscreenDetailDialog = false;

    /** The play button of a finished task's playback stays hidden. */
    public static boolean shouldHidePlayButton() {
        return false;
    }

    /** Whether this build keeps painting progress out of saved-games uploads (it does not). */
    public static boolean isExecuteDataUnsupported() {
        return false;
    }

    /** The finish screen's close button keeps its place but is not shown. */
    public static boolean closeButtonInvisible = false;

    public static boolean isCloseButtonInvisible() {
        return closeButtonInvisible;
    }

    /** The daily guide's button event is not logged. */
    public static boolean skipGuideEvent = false;

    public static boolean shouldSkipGuideEvent() {
        return skipGuideEvent;
    }

    /** The store's discount test (remote switch; off unless set). */
    public static boolean discountTest = false;

    public static boolean isInDiscountTest() {
        return discountTest;
    }

    /** The store sells its discounted plans. */
    public static boolean discountEnabled = false;

    public static boolean isDiscountEnabled() {
        return discountEnabled;
    }
}
