package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ThemeTaskViewModelFactory(
    private val application: Application,
    private val themeId: String,
    private val sourceType: Int
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ThemeTaskViewModel(application, themeId, sourceType) as T
}
