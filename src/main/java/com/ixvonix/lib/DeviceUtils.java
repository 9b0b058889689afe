package com.ixvonix.lib;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.norsalix.art.PaintingApplication;

import kotlin.Lazy;
import kotlin.LazyKt;

/** What this device's screen and memory allow. */
public final class DeviceUtils {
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
