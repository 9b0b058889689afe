/*
 * Builds the diamond view model for a view model provider, passing in the application it was
 * given.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes the diamond view model. */
public final class DiamondViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;

    public DiamondViewModelFactory(Application application) {
        this.application = application;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The modelClass argument is never checked, so this factory suits only requests for
        // DiamondViewModel.
        return (T) new DiamondViewModel(application);
    }
}
