/*
 * Lets a ViewModelProvider build a HintRewardViewModel bound to the Application given here.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes {@link HintRewardViewModel}s for the application. */
public class HintRewardViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;

    public HintRewardViewModelFactory(Application application) {
        this.application = application;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The requested class is never checked, so the provider must ask for HintRewardViewModel
        // or one of its supertypes.
        return (T) new HintRewardViewModel(application);
    }
}
