package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/** The developer screen's view model (holds no state of its own yet). */
public final class DeveloperViewModel extends AndroidViewModel {
    /**
     * Needs the Application, so it must come from an application-aware factory.
     */
    public DeveloperViewModel(Application application) {
        super(application);
    }
}
