package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.MyWorksFragment;

/** The conflict dialog's answer: keep this device's works, or leave the account unsynced. */
public final class SyncConflictListener {
    public final FragmentActivity activity;
    public final MyWorksFragment fragment;

    public SyncConflictListener(FragmentActivity activity, MyWorksFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public void onKeepDevice() {
        // Keeping the device's works only marks the account synced; no works are uploaded or
        // replaced here.
        CloudSyncManager.markSynced(activity);
    }

    public void onCancel() {
        // NONE is stored as the sync state, leaving the account unsynced until the user chooses
        // again.
        CloudSyncManager.setSyncState(activity, "NONE");
    }
}
