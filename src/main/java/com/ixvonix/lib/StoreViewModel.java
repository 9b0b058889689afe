package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/** A store page's view model, for one store id. */
public class StoreViewModel extends AndroidViewModel {
    public final int storeId;

    public StoreViewModel(Application application, int storeId) {
        super(application);
        // Set once here; the model serves this one store for its whole life.
        this.storeId = storeId;
    }
}
