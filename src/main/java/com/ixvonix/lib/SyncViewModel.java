package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Cloud sync state for My works: whether an account is signed in, and the sync state. */
public final class SyncViewModel extends AndroidViewModel {
    public final Lazy<MutableLiveData<Boolean>> signInState =
            LazyKt.lazy(() -> new MutableLiveData<>(GoogleSignInHelper.isSignedIn()));
    public final Lazy<MutableLiveData<String>> syncState;

    public SyncViewModel(Application application) {
        super(application);
        syncState = LazyKt.lazy(() -> {
            // On first access, seeds the shared CloudSyncManager LiveData from stored state. Every
            // model returns that same instance.
            CloudSyncManager.syncState.setValue(CloudSyncManager.getSyncState(application));
            return CloudSyncManager.syncState;
        });
    }
}
