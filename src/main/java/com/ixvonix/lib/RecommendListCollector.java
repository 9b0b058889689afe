package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.EventFragment;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.EventItemList;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Adds the ended events of a successful load to the recommend pager's shared list. */
public final class RecommendListCollector implements Function1<Resource<EventItemList>, Unit> {
    private final List<EventItem> events;
    private final EventFragment fragment;

    public RecommendListCollector(List<EventItem> events, EventFragment fragment) {
        this.events = events;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Resource<EventItemList> resource) {
        collect(events, fragment, resource);
        return Unit.INSTANCE;
    }

    /**
     * Merges the events of a successful load into events (each id once) and hands the list to the pager; the
     * pager's new events are reported and it starts scrolling.
     */
    static void collect(List<EventItem> events, EventFragment fragment, Resource<EventItemList> resource) {
        // Loading, error and empty results change nothing.
        if (resource == null || resource.status != ResourceStatus.SUCCESS || resource.data == null) return;
        List<EventItem> added = new ArrayList<>();
        for (EventItem item : resource.data.getAllEventList()) {
            boolean known = false;
            // An id is looked up in the events already held, so each id is kept once across both
            // loads.
            for (EventItem event : events) {
                if (event.getId().equals(item.getId())) {
                    known = true;
                    break;
                }
            }
            if (!known) added.add(item);
        }
        // With nothing new, the pager is neither refreshed nor reported to.
        if (added.isEmpty()) return;
        // The shared list grows before the pager check, so events merged while the pager is absent
        // are kept but not reported here.
        events.addAll(added);
        RecommendPagerAdapter adapter = fragment.getRecommendAdapter();
        if (adapter == null) return;
        // The pager gets a copy, so later appends to the shared list do not change its items
        // without a notify.
        adapter.setItems(new ArrayList<>(events));
        // Only the events new to this load are reported.
        EventFragment.Companion.reportRecommendEvents(fragment, added, false);
        fragment.startAutoScroll();
    }
}
