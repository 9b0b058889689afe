/*
 * Hands an EventDataSource for the given application to any requested view model class, so it
 * suits only that class.
 */
package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds the [EventDataSource] of one application. */
class EventViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = EventDataSource(application) as T
}
