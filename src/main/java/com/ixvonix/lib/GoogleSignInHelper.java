/*
 * Answers every sign-in question from the current Firebase Auth user. Signed in means a current
 * user exists, and the display name is read from that user. The result handler does not read the
 * returned intent; it only checks that state again and reports success or failure to the callback.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

/** Google sign-in for cloud sync: the account comes from Firebase Auth. */
public final class GoogleSignInHelper {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    public interface SignInCallback {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    private GoogleSignInHelper() {
    }

    public static boolean isSignedIn() {
        // getCurrentUser is null when no one is signed in.
        return FirebaseAuth.getInstance().getCurrentUser() != null;
    }

    public static Intent getSignInIntent(Context context) {
        return new Intent(ACTION_SIGN_IN).setPackage("com.google.android.gms");
    }

    public static String getDisplayName(Activity activity) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // An empty string stands for no signed-in user.
        return user != null ? user.getDisplayName() : "";
    }

    /** The sign-in screen's result: signed in once an account is there. */
    public static void handleSignInResult(Activity activity, Intent data, SignInCallback callback) {
        if (isSignedIn()) {
            callback.onSignInSucceeded();
        } else {
            callback.onSignInFailed();
        }
    }
}
