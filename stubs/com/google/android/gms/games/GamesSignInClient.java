/* Stand-in for Play Games' GamesSignInClient (play-services-games, not served): a sign-in answers "not authenticated"
 * unless a test's own call has set a signed-in player. */
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GamesSignInClient {
    private static boolean playerSignedIn;

    /** For tests only: whether the next sign-ins find a player. */
    public static void setPlayerSignedInForTest(boolean signedIn) {
        playerSignedIn = signedIn;
    }

    /**
     * Answers the test flag with no sign-in flow, unlike Play Games.
     */
    public Task<AuthenticationResult> signIn() {
        return Tasks.forResult(new AuthenticationResult(playerSignedIn));
    }
}
