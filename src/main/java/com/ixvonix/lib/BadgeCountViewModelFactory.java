/*
 * ViewModelProvider factory that returns a new BadgeCountViewModel for the stored application,
 * whatever class is asked for.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes CalendarBottomSheet's BadgeCountViewModel. */
public final class BadgeCountViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;
    public final int kind;

    public BadgeCountViewModelFactory(Application application, int kind) {
        this.application = application;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Callers must request BadgeCountViewModel or a supertype, since the unchecked cast only
        // succeeds for those.
        return (T) new BadgeCountViewModel(application);
    }
}
