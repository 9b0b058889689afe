/*
 * Turns a Play Games sign-in task into exactly one listener call, and writes a log line for either
 * outcome.
 */
package com.ixvonix.lib;

import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Tells the sign-in listener whether Play Games signed a player in. */
public final class SignInCallback implements OnCompleteListener<AuthenticationResult> {
    private final SignInManager.SignInListener listener;

    public SignInCallback(SignInManager.SignInListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete(Task<AuthenticationResult> task) {
        // A task that succeeded but reports no authenticated player still counts as a failure, and
        // its logged exception is then null.
        if (task.isSuccessful() && task.getResult().isAuthenticated()) {
            Logger.i(SignInManager.TAG, "signInSilently:success");
            listener.onSuccess();
        } else {
            Logger.e(SignInManager.TAG, "signInSilently:failure", task.getException());
            listener.onFailure();
        }
    }
}
