package com.ixvonix.lib

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** App-wide events a page reacts to while it shows (posted by name). */
class AppEventViewModel : ViewModel() {
    /**
     * Keeps the last name posted, so a new observer receives it again.
     */
    @JvmField
    val eventLiveData = MutableLiveData<String>()
}
