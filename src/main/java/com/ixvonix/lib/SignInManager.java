package com.ixvonix.lib;

import android.app.Activity;

import com.google.android.gms.games.PlayGames;

/** Signs the user in to Play Games (after the Firebase credential sign-in) for cloud sync. */
public final class SignInManager {
    public static final String TAG = "SignInManager";

    public interface SignInListener {
        void onSuccess();

        void onFailure();
    }

    public static void startSignIn(Activity activity, SignInCallback callback) {
        // Passing the activity ties the listener to it. The listener is removed when the activity
        // stops.
        PlayGames.getGamesSignInClient(activity).signIn().addOnCompleteListener(activity, callback);
    }
}
