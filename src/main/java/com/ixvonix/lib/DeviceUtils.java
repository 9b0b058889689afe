package com.ixvonix.lib;

import com.norsalix.art.PaintingApplication;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** What this device and user may be shown. */
public final class DeviceUtils {
    /** Ads are on for this user (off once ads are removed by a purchase). */
    public static final MutableStateFlow<Boolean> adsEnabledFlow = StateFlowKt.MutableStateFlow(true);

    /** Ads may be shown at all: not in restricted (child-safe) mode. */
    public static boolean isAdsAllowed() {
        return !PaintingApplication.restrictedMode;
    }
}
