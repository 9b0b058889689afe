/*
 * Stores the account's login state in shared preferences and signs the user out of Firebase, then
 * tells a listener.
 */
package com.ixvonix.lib;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.auth.FirebaseAuth;

/** The account's login state (prefLoginState) and sign-out. */
public final class LoginManager {
    public static final String PREF_LOGIN_STATE = "prefLoginState";

    public interface SignOutListener {
        void onSignedOut(FragmentActivity activity);
    }

    private LoginManager() {
    }

    public static void setLoginState(Context context, String state) {
        // apply() writes in the background, so the new state may not be on disk yet when this
        // returns.
        PrefsUtils.getPrefs(context).edit().putString(PREF_LOGIN_STATE, state).apply();
    }

    /** Signs the account out and tells the listener. */
    public static void signOut(FragmentActivity activity, SignOutListener listener) {
        // Sign-out is called before the listener, so the listener runs after the Firebase sign-out
        // call has returned.
        FirebaseAuth.getInstance().signOut();
        listener.onSignedOut(activity);
    }
}
