package com.norsalix.art.activity.fragment;

import com.norsalix.art.model.EventItem;

/** The wheel event's entrance card; a tap (MultiActionClickListener 16) tells the listener which event. */
public final class WheelEventEntranceCard extends BaseDialogFragment2 {
    public interface Listener {
        void onEventClick(EventItem item);
    }

    /**
     * Null until the host assigns it.
     */
    public Listener listener;
}
