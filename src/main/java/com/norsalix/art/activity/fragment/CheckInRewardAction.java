/*
 * A function object with no arguments: when invoked, it asks the host DiscoverFragment's view
 * model to refresh with argument 1 and returns Kotlin's Unit.
 */
package com.norsalix.art.activity.fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CheckInRewardAction extends Lambda implements Function0 {
    public final DiscoverFragment host;

    @Override
    public final Object invoke() {
        DiscoverFragment host = this.host;
        int count = DiscoverFragment.defaultCount;
        host.getViewModel().refresh(1);
        return Unit.INSTANCE;
    }

    public CheckInRewardAction(DiscoverFragment host) {
        super(0);
        this.host = host;
    }
}
