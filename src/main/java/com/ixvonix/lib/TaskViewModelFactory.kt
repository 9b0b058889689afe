package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds the [TaskViewModel] of one source (the recommend lists pass "recommend" with their theme key). */
class TaskViewModelFactory(
    private val application: Application,
    val galleryKey: String,
    private val source: String,
    val isLibrary: Boolean
) : ViewModelProvider.Factory {
    constructor(application: Application, source: String) : this(application, "", source, false)

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = TaskViewModel(application, galleryKey, source) as T
}
