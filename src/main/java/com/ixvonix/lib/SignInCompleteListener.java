/*
 * Handles a completed Google Play services sign-in Task: on success it logs and continues with
 * SignInManager.startSignIn, passing the stored activity and a SignInCallback wrapping the
 * listener; on failure it logs the task's exception and calls listener.onFailure. The activity and
 * listener are fixed at construction.
 */
package com.ixvonix.lib;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

public final class SignInCompleteListener implements OnCompleteListener {
    public final Activity activity;
    public final SignInManager.SignInListener listener;

    public SignInCompleteListener(FragmentActivity fragmentActivity, SignInManager.SignInListener signInListener) {
        activity = fragmentActivity;
        listener = signInListener;
    }

    @Override
    public final void onComplete(Task task) {
        Activity activity = SignInCompleteListener.this.activity;
        SignInManager.SignInListener listener = SignInCompleteListener.this.listener;
        // Both stored fields are checked for null on every completion, before the task is
        // inspected.
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(listener, "$listener");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            Logger.i(SignInManager.TAG, "signInWithCredential:success");
            SignInManager.startSignIn(activity, new SignInCallback(listener));
            return;
        }
        Logger.e(SignInManager.TAG, "signInWithCredential:failure", task.getException());
        listener.onFailure();
    }
}
