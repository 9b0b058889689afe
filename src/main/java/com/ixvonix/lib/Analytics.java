package com.ixvonix.lib;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/** The app's event log: hands each event to Firebase Analytics. */
public final class Analytics {
    /** The application context, set when the app starts. */
    public static Context appContext;

    public static void logEvent(String event) {
        logEvent(null, event);
    }

    public static void logEvent(Bundle params, String event) {
        if (appContext != null) {
            FirebaseAnalytics.getInstance(appContext).logEvent(event, params);
        }
    }
}
