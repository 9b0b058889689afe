package com.ixvonix.lib;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Builds PaintingTaskViewModel on the app's Application. */
public final class PaintingTaskViewModelFactory implements ViewModelProvider.Factory {
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new PaintingTaskViewModel((android.app.Application) Analytics.appContext.getApplicationContext());
    }
}
