/*
 * Reacts to any task progress change by having the Discover fragment recount its header; the
 * progress value passed in is ignored.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.DiscoverFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Task progress changed: the exhibition header recounts. */
public final class EventProgressObserver implements Function1<Object, Unit> {
    public final DiscoverFragment fragment;

    public EventProgressObserver(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Object progress) {
        DiscoverFragment.updateHeaderState(fragment);
        return Unit.INSTANCE;
    }
}
