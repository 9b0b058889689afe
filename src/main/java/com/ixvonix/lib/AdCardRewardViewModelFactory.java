package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes the ad card reward view model. */
public final class AdCardRewardViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;

    public AdCardRewardViewModelFactory(Application application) {
        this.application = application;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new AdCardRewardViewModel(application);
    }
}
