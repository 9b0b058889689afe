package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.norsalix.art.model.ExecuteStatus

/** The ids of the tasks still being processed, from the painting states kept on the device. */
class ProgressViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The store is reached only when first read. The set is worked out again on each change of the
     * saved states.
     */
    val liveProgress: LiveData<Set<String>> by lazy {
        EventRepository.storeLazy.value.progress.data.map { states ->
            states.filterValues { it == ExecuteStatus.Processing.name }.keys
        }
    }
}
