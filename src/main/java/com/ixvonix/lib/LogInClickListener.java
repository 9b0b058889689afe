/*
 * Handles the My works sign-in button: it ignores repeat taps through the fragment's isSyncing
 * flag, logs the tap, then starts the sign-in intent for a result.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.MyWorksFragment;

/** The My works log-in button: starts the Google sign-in once (its result comes back as 9002). */
public final class LogInClickListener implements View.OnClickListener {
    public final int kind;
    public final MyWorksFragment fragment;
    public final FragmentActivity activity;

    public LogInClickListener(int kind, MyWorksFragment fragment, FragmentActivity activity) {
        this.kind = kind;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A second tap while isSyncing is set does nothing, and this class never clears the flag,
        // so the fragment must reset it for the button to work again.
        if (fragment.isSyncing) {
            return;
        }
        fragment.isSyncing = true;
        Analytics.logEvent("Login_MyWorkButton_onClick");
        fragment.startActivityForResult(GoogleSignInHelper.getSignInIntent(activity), 9002);
    }
}
