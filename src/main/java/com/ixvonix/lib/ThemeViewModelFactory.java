package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes the view model of one theme. */
public final class ThemeViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;
    private final String themeId;

    public ThemeViewModelFactory(Application application, String themeId) {
        this.application = application;
        this.themeId = themeId;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new ThemeViewModel(application, themeId);
    }
}
