/*
 * Builds a RecaptchaTokenProvider over a fake client factory and a FirebaseAuth whose config fetch
 * records the requested type. The fake token reads siteKey:action:n, where n is the number of
 * clients made so far. That count shows whether a fetch reused a client or built a new one.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecaptchaTokenProviderTest {
    private final List<String> configFetches = new ArrayList<>();
    private final List<String> clientsMade = new ArrayList<>();

    private final RecaptchaTokenProvider provider = new RecaptchaTokenProvider(
            siteKey -> {
                clientsMade.add(siteKey);
                // With one client made, site key key-1 and action signIn give key-1:signIn:1.
                return Tasks.forResult(action -> Tasks.forResult(siteKey + ":" + action.action + ":" + clientsMade.size()));
            },
            new FirebaseAuth((app, type) -> {
                configFetches.add(type);
                return Tasks.forResult(null);
            }, "app"));

    private String token(String siteKey, Boolean forceRefresh, String action) {
        Task<String> task = provider.fetchRecaptchaToken(siteKey, forceRefresh, new RecaptchaAction(action));
        // Runs queued main-looper work so the task has finished, because getResult throws while a
        // task is still pending.
        shadowOf(Looper.getMainLooper()).idle();
        return task.getResult();
    }

    @Test
    public void firstFetchMakesAClientAndLaterFetchesReuseIt() {
        assertEquals("key-1:signIn:1", token("key-1", false, "signIn"));
        assertEquals("key-1:signUp:1", token("key-1", false, "signUp"));
        assertEquals(List.of("RECAPTCHA_ENTERPRISE"), configFetches);
        assertEquals(List.of("key-1"), clientsMade);
    }

    @Test
    public void forceRefreshMakesANewClient() {
        token("key-1", false, "signIn");
        // Forcing a refresh fetches the config again and builds a second client, so the count in
        // the token becomes 2.
        assertEquals("key-1:signIn:2", token("key-1", true, "signIn"));
        assertEquals(2, configFetches.size());
    }

    @Test
    public void nullAndEmptySiteKeysShareTheStarSlot() {
        token(null, false, "signIn");
        token("", false, "signIn");
        // A null and an empty site key map to the same "*" entry, so only one client is made.
        assertEquals(List.of("*"), clientsMade);
    }

    @Test
    public void nullForceRefreshThrows() {
        // A null forceRefresh throws NullPointerException from the call itself, before any task is
        // returned.
        assertThrows(NullPointerException.class, () -> provider.fetchRecaptchaToken("key-1", null, new RecaptchaAction("signIn")));
    }
}
