/*
 * Checks that SignInCompleteListener turns a finished credential sign-in task into exactly one
 * success or failure callback. A successful credential leads on to a Play Games check, and the
 * test-only signed-in switch decides that step's answer. Each callback is recorded as a word in
 * outcomes, and the first log line under the sign-in tag is checked.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SignInCompleteListenerTest {
    /**
     * Each callback appends one word, so the asserted lists show both which callback ran and that
     * it ran only once.
     */
    private final List<String> outcomes = new ArrayList<>();
    private final SignInManager.SignInListener listener = new SignInManager.SignInListener() {
        @Override
        public void onSuccess() {
            outcomes.add("success");
        }

        @Override
        public void onFailure() {
            outcomes.add("failure");
        }
    };
    /**
     * A real, set-up activity is passed in as the listener's host.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @After
    public void signOut() {
        // The signed-in switch is static, so it is reset after every test to keep the tests
        // independent.
        GamesSignInClient.setPlayerSignedInForTest(false);
    }

    private void complete(com.google.android.gms.tasks.Task<?> credentialTask) {
        new SignInCompleteListener(activity, listener).onComplete(credentialTask);
        // Idling the main looper runs any callbacks the listener posted, so outcomes are complete
        // when the asserts run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void credentialSignInGoesOnToPlayGamesWhichFindsThePlayer() {
        // The player counts as signed in, so the Play Games step succeeds after the credential
        // step.
        GamesSignInClient.setPlayerSignedInForTest(true);
        complete(Tasks.forResult("credential"));
        assertEquals(List.of("success"), outcomes);
        assertEquals("signInWithCredential:success", ShadowLog.getLogsForTag(SignInManager.TAG).get(0).msg);
    }

    @Test
    public void playGamesWithoutAPlayerFails() {
        // The switch is left off here, so the Play Games step finds no player and the result is
        // failure despite a good credential.
        complete(Tasks.forResult("credential"));
        assertEquals(List.of("failure"), outcomes);
    }

    @Test
    public void failedCredentialSignInFailsAtOnce() {
        // A failed credential task ends in failure, and its exception is logged with the failure
        // message.
        complete(Tasks.forException(new IllegalStateException("revoked")));
        assertEquals(List.of("failure"), outcomes);
        ShadowLog.LogItem item = ShadowLog.getLogsForTag(SignInManager.TAG).get(0);
        assertEquals("signInWithCredential:failure", item.msg);
        assertEquals("revoked", item.throwable.getMessage());
    }
}
