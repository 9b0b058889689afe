/*
 * Receives the outcome of the device-info check that MyWorksFragment.onActivityResult starts after
 * a successful result for request 9000. An error is logged under the fragment's TAG, shown as a
 * login-failed toast and stored as the FAILED sync state. The other three outcomes go through the
 * fragment's static helpers: a requested check opens the conflict dialog, and sign-in success or
 * cancellation reopens the sync dialog with true or false.
 */
package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentActivity;

import com.coloring.pages.color.games.by.number.R;
import com.ixvonix.lib.AppLog;
import com.ixvonix.lib.CloudSyncManager;
import com.ixvonix.lib.ToastUtils;

import org.jetbrains.annotations.NotNull;

/**
 * 登录同步回调类
 */
public final class LoginSyncCallback implements CloudSyncManager.DeviceCheckCallback {
    public final MyWorksFragment fragment;
    public final FragmentActivity parentActivity;

    public LoginSyncCallback(FragmentActivity activity, MyWorksFragment fragment) {
        this.fragment = fragment;
        this.parentActivity = activity;
    }

    @Override
    public final void onSyncError(@NotNull Throwable throwable) {
        AppLog.print(MyWorksFragment.TAG, "check device info failed: " + throwable.getMessage());
        ToastUtils.makeText(parentActivity, parentActivity.getString(R.string.log_in_failed), 1).show();
        CloudSyncManager.setSyncState(parentActivity, "FAILED");
    }

    @Override
    public final void onSyncCheckRequested() {
        MyWorksFragment.startSyncCheck(fragment);
    }

    @Override
    public final void onSignInSuccessed() {
        MyWorksFragment.startSignIn(fragment, true);
    }

    @Override
    public final void onSignInCancelled() {
        MyWorksFragment.startSignIn(fragment, false);
    }
}
