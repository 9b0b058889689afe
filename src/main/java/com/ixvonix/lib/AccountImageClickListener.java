package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

/** The My works avatar: with no account signed in, a tap starts the sign-in. */
public final class AccountImageClickListener implements View.OnClickListener {
    public final FragmentActivity activity;
    public final int kind;

    public AccountImageClickListener(FragmentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (!GoogleSignInHelper.isSignedIn()) {
            activity.startActivityForResult(GoogleSignInHelper.getSignInIntent(activity), 9002);
        }
    }
}
