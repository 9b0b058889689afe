package com.ixvonix.lib;

import android.content.Context;
import android.content.Intent;

import com.norsalix.art.activity.fragment.HomeActivity;

public final class AppUtils {
    /** Back to the home screen, opened on the given page. */
    public static void openPage(Context context, String pageType) {
        // CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity and closes the activities
        // above it; the page extra then arrives through onNewIntent.
        context.startActivity(new Intent(context, HomeActivity.class)
                .putExtra("page", pageType)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /** The user signed in to the cloud-sync account (GoogleSignInHelper). */
    public static boolean isLoggedIn() {
        return GoogleSignInHelper.isSignedIn();
    }
}
