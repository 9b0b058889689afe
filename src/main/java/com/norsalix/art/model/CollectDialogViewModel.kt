package com.norsalix.art.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** The collect dialog's state, created by the task finished screen for its dialogs. */
class CollectDialogViewModel(application: Application) : AndroidViewModel(application)

/**
 * Passes the Application in; the cast holds only when CollectDialogViewModel is the class asked
 * for.
 */
class CollectDialogViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CollectDialogViewModel(application) as T
}
