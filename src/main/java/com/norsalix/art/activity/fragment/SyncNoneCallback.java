/*
 * Connects SyncStateDialog to CloudSyncManager: when the dialog calls onStateCleared, the held
 * activity's sync state is set to NONE.
 */
package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.CloudSyncManager;

/**
 * Resets the sync state to NONE.
 */
public final class SyncNoneCallback implements SyncStateDialog.Callback {
    public final FragmentActivity activity;

    public SyncNoneCallback(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateCleared() {
        CloudSyncManager.setSyncState(activity, "NONE");
    }
}
