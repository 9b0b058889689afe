package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** The task finished screen's ad loading state, scoped to the screen. */
class AdLoaderViewModel(application: Application) : AndroidViewModel(application)

/**
 * A factory is needed because AndroidViewModel's constructor takes the Application, which a
 * no-argument factory cannot pass.
 */
class AdLoaderViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    /**
     * Builds only this model whatever class is asked; any other class fails with
     * ClassCastException where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AdLoaderViewModel(application) as T
}

/** The task finished screen's ad state, scoped to the screen. */
class AdViewModel(application: Application) : AndroidViewModel(application)

class AdViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AdViewModel(application) as T
}

/** The task finished screen's analytics scope (the screen's getViewModel()). */
class AnalyticsViewModel : ViewModel()
