/* Stand-in for Firebase Auth (firebase-auth, not served): its API client (e), which answers the project's reCAPTCHA
 * config, and its app (i); the signed-in user, none unless a test's own call sets one. */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseAuth {
    public interface ApiClient {
        /** The reCAPTCHA config of the given type: the site key, or null for the caller's own. */
        Task<String> zza(Object app, String configType);
    }

    public final ApiClient e;
    public final Object i;

    public FirebaseAuth(ApiClient apiClient, Object app) {
        this.e = apiClient;
        this.i = app;
    }

    /**
     * No API client or app, unlike Firebase, which takes both from the default app.
     */
    private static final FirebaseAuth INSTANCE = new FirebaseAuth(null, null);
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** For tests only: signs an account in (null signs out). */
    public void setCurrentUser(FirebaseUser user) {
        currentUser = user;
    }

    /** Signs the current account out. */
    public void signOut() {
        currentUser = null;
    }
}
