/*
 * Switches the My Works fragment between its two account states each time the observed sign-in
 * value changes.
 */
package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.MyWorksFragment;

/** Whether an account is signed in (kind 4): none shows the not-logged-in panel. */
public final class SignInStateObserver implements Observer<Boolean> {
    public final int kind;
    public final FragmentActivity activity;
    public final MyWorksFragment fragment;

    public SignInStateObserver(int kind, FragmentActivity activity, MyWorksFragment fragment) {
        this.kind = kind;
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean signedIn) {
        // Each emission runs one branch again, so a sign-out after a sign-in brings the
        // not-logged-in panel back.
        if (signedIn) {
            fragment.loadAccountAvatar();
        } else {
            fragment.showNotLoggedInState();
        }
    }
}
