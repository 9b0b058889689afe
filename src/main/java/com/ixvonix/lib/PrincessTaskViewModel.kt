package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norsalix.art.model.PrincessEventInfo

/** The princess event's progress (hearts, unlocked tasks) for the screens of one activity; [refresh] re-reads it. */
class PrincessTaskViewModel : ViewModel() {
    /**
     * Holds the progress read when the view model was created, until refresh runs.
     */
    private val progress = MutableLiveData(PrincessEventInfo.princessEventInfo)

    fun getData(): LiveData<PrincessEventInfo> = progress

    fun refresh() {
        // setValue notifies observers even when the object is the same one, and it must run on the
        // main thread.
        progress.value = PrincessEventInfo.princessEventInfo
    }
}
