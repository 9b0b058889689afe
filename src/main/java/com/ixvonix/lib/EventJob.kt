package com.ixvonix.lib

import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.EventItem
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.FutureTask

/** One running load of a catalogue event: posts its result when done, posts nothing when cancelled. */
class EventJob(
    private val key: String,
    private val result: MutableLiveData<Resource<EventItem>>,
    task: Callable<EventItem>
) : FutureTask<EventItem>(task) {
    override fun done() {
        // Removes only this job, so a newer load under the same key stays in the map.
        EventRepository.jobs.remove(key, this)
        // A cancelled load leaves its LiveData at loading.
        if (isCancelled) return
        result.postValue(
            try {
                Resource.success(get())
            } catch (e: ExecutionException) {
                // Only the cause's message is kept, which is null when the cause has none.
                Resource.error(e.cause?.message)
            }
        )
    }
}
