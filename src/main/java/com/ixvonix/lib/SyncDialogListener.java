package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.MyWorksFragment;

/** The sync dialog's answer: sync the works now, or leave the account unsynced. */
public final class SyncDialogListener {
    public final FragmentActivity activity;
    public final MyWorksFragment fragment;

    public SyncDialogListener(FragmentActivity activity, MyWorksFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public void onSync() {
        // Marks the account synced at once; nothing here waits for the works to transfer.
        CloudSyncManager.markSynced(activity);
    }

    public void onCancel() {
        // Stores NONE, the same answer as the conflict dialog's cancel.
        CloudSyncManager.setSyncState(activity, "NONE");
    }
}
