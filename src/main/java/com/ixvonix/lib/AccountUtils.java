package com.ixvonix.lib;

import android.content.Context;

public final class AccountUtils {
    /** An account is signed in on this device. */
    public static boolean isSignedIn(Context context) {
        return GoogleSignInHelper.isSignedIn();
    }
}
