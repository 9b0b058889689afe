package com.ixvonix.lib;

import android.os.Bundle;

import com.norsalix.art.activity.fragment.EventFragment;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.EventType;

/** A tap on a recommended event page opens that event as the events tab opens any event (ad first where it may). */
public final class RecommendPagerCallback implements RecommendPagerAdapter.Callback {
    private final EventFragment fragment;

    public RecommendPagerCallback(EventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEventClick(EventItem item) {
        // The event opens before the tap is logged.
        fragment.handleEventClick(item, "event");
        Bundle bundle = new Bundle();
        bundle.putString("eventKey", item.getId());
        // Any type but the card type, null included, is logged as "puzzle".
        bundle.putString("type", EventType.CARD.getType().equals(item.getType()) ? "card" : "puzzle");
        bundle.putString("from", "recommend");
        Analytics.logEvent(bundle, "EventPage_Event_onClick");
    }
}
