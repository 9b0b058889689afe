/*
 * Handles the Google sign-in result that MyWorksFragment hands over for request 9002. Both
 * outcomes clear the fragment's isSyncing flag. Failure shows a login-failed toast. Success moves
 * the sync state to SYNCING and starts the device-info check, whose answer goes to a
 * SyncCheckCallback.
 */
package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentActivity;

import com.coloring.pages.color.games.by.number.R;
import com.ixvonix.lib.CloudSyncManager;
import com.ixvonix.lib.GoogleSignInHelper;
import com.ixvonix.lib.ToastUtils;

/**
 * 登录结果回调类
 */
public final class SignInResultCallback implements GoogleSignInHelper.SignInCallback {
    public final MyWorksFragment fragment;
    public final FragmentActivity parentActivity;

    public SignInResultCallback(FragmentActivity activity, MyWorksFragment fragment) {
        this.fragment = fragment;
        this.parentActivity = activity;
    }

    @Override
    public final void onSignInFailed() {
        ToastUtils.makeText(parentActivity, parentActivity.getString(R.string.log_in_failed), 1).show();
        fragment.isSyncing = false;
    }

    @Override
    public final void onSignInSucceeded() {
        // The flag is cleared before the device-info check starts, so it does not stay set while
        // that check is running.
        fragment.isSyncing = false;
        CloudSyncManager.setSyncState(parentActivity, "SYNCING");
        CloudSyncManager.checkDeviceInfo(parentActivity, new SyncCheckCallback(parentActivity, fragment));
    }
}
