/*
 * Makes the developer screen's view model for a ViewModelProvider, passing in the application it
 * was given.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class DeveloperViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;

    public DeveloperViewModelFactory(Application application) {
        this.application = application;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is never checked, and a DeveloperViewModel is returned for every request, so
        // this factory suits only DeveloperViewModel requests.
        return (T) new DeveloperViewModel(application);
    }
}
