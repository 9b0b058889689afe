/*
 * Callback invoked after the flop ad's reward: it calls addFlop on the Discover page's view model,
 * then logs the reward event, and returns Unit for Kotlin callers.
 */
package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.Analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** After the flop ad: one more flip. */
public final class FlopRewardAction implements Function0<Unit> {
    public final DiscoverFragment fragment;

    public FlopRewardAction(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        fragment.getViewModel().addFlop();
        Analytics.logEvent("Discover_Flop_AdReward_get");
        return Unit.INSTANCE;
    }
}
