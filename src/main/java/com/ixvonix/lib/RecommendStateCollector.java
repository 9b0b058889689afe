/*
 * A callback for a load of events that runs the same merge as RecommendListCollector through its
 * static collect. A successful load adds events whose ids are not yet in the shared list, hands a
 * copy to the pager, reports the new events and starts auto-scroll.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.EventFragment;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.EventItemList;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Adds the running events of a successful load to the recommend pager's shared list. */
public final class RecommendStateCollector implements Function1<Resource<EventItemList>, Unit> {
    private final List<EventItem> events;
    private final EventFragment fragment;

    public RecommendStateCollector(List<EventItem> events, EventFragment fragment) {
        this.events = events;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Resource<EventItemList> resource) {
        // Both collectors merge into the same events list, so whichever load arrives second adds
        // only ids the first did not.
        RecommendListCollector.collect(events, fragment, resource);
        return Unit.INSTANCE;
    }
}
