// Stand-in for Firebase Analytics (not served by Maven Central): takes each event and keeps nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Drops the event, unlike Firebase Analytics, which records it.
     */
    public void logEvent(String name, Bundle params) {
    }
}
