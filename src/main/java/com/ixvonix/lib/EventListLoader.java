package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.EventItem;

import java.util.List;

/** The list of events the event list page shows; refresh reads it again from the catalogue. */
public final class EventListLoader {
    public final MutableLiveData<List<EventItem>> events = new MutableLiveData<>();

    public static void refresh(EventListLoader loader) {
        // postValue, so refresh may run off the main thread; observers get the list on the main
        // thread.
        loader.events.postValue(EventRepository.allEvents(Analytics.appContext));
    }
}
