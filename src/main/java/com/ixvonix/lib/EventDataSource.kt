package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.EventItemList

/** The events tab's lists, from [EventRepository]'s catalogue; each sync refreshes them. */
class EventDataSource(application: Application) : AndroidViewModel(application) {

    /** The events running today. */
    val eventsByState: LiveData<Resource<EventItemList>> = EventRepository.runningEvents

    /** The events that have ended (the history). */
    fun allEvents(): LiveData<Resource<EventItemList>> = EventRepository.endedEvents

    /** Every started event, running or ended, with the load state. */
    fun eventState(): LiveData<Resource<EventItemList>> = EventRepository.startedEvents

    /** The running event to recommend, null when none runs. */
    fun loadRecommendEvent(): LiveData<Resource<EventItem>>? {
        // Picks the event once, at call time. The returned LiveData does not follow later syncs.
        val item = EventRepository.recommendEvent() ?: return null
        // A new LiveData on every call; callers must handle null when no event runs.
        return MutableLiveData(Resource.success(item))
    }
}
