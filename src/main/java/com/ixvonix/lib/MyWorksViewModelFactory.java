/*
 * Supplies MyWorksViewModel to a ViewModelProvider, passing the application through.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes the My works view model. */
public final class MyWorksViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;

    public MyWorksViewModelFactory(Application application, int kind) {
        this.application = application;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The requested class is not checked, so this factory must only be asked for
        // MyWorksViewModel.
        return (T) new MyWorksViewModel(application);
    }
}
