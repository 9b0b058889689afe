package com.ixvonix.lib

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * requireActivity throws if the fragment is not attached; the model is scoped to the fragment and
 * lives as long as it does.
 */
object CommonExt {
    /** The fragment's view model of [modelClass], made for the fragment's application. */
    @JvmStatic
    fun getViewModel(modelClass: Class<out ViewModel>, fragment: Fragment): ViewModel =
        ViewModelProvider(fragment, ViewModelProvider.AndroidViewModelFactory(fragment.requireActivity().application))[modelClass]
}
