/*
 * Builds StoreViewModel with the stored application and storeId, and hands every other requested
 * class to the standard AndroidViewModelFactory for the same application. The one-argument
 * constructor uses storeId 0.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    @NotNull
    public final Application application;
    public final int storeId;

    @Override
    @NotNull
    public final <T extends ViewModel> T create(@NotNull java.lang.Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // The check runs from modelClass to StoreViewModel, so it also matches supertypes; asking
        // for ViewModel.class itself returns a StoreViewModel.
        if (!modelClass.isAssignableFrom(StoreViewModel.class)) {
            return new ViewModelProvider.AndroidViewModelFactory(this.application).create(modelClass);
        }
        return (T) new StoreViewModel(this.application, this.storeId);
    }

    public ViewModelFactory(@NotNull Application application) {
        this(application, 0);
    }

    public ViewModelFactory(@NotNull Application application, int storeId) {
        this.application = application;
        this.storeId = storeId;
    }
}
