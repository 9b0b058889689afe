package com.ixvonix.lib;

import kotlin.Lazy;
import kotlin.LazyKt;

/** The Discover page's rewarded ad placements, one helper each for the whole app. */
public final class RewardAdHelpers {
    /**
     * Built on first use, then shared app-wide, so the loaded ad and active flag are shared too.
     */
    public static final Lazy<RewardAdHelper> exhibitionHelper = LazyKt.lazy(() -> new RewardAdHelper("discover_exhibition"));
    public static final Lazy<RewardAdHelper> flopHelper = LazyKt.lazy(() -> new RewardAdHelper("discover_flop"));

    private RewardAdHelpers() {
    }

    /** A placement for a page that owns its rewarded ad (the constellation event's special cards). */
    public static RewardAdHelper create() {
        // A new helper per call, so each page keeps its own ad.
        return new RewardAdHelper("special_card");
    }
}
