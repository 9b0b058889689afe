package com.ixvonix.lib;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/** The app's event log: hands each event to Firebase Analytics. */
public final class Analytics {
    /** The application context, set when the app starts. */
    public static Context appContext;

    public static void logEvent(String event) {
        logEvent((Bundle) null, event);
    }

    public static void logEvent(Bundle params, String event) {
        if (appContext != null) {
            FirebaseAnalytics.getInstance(appContext).logEvent(event, params);
        }
    }

    /** How a picture-unlock reward ad's request ended ("success" or "fail"), logged like the other RV requests. */
    public static void logRewardResult(String result) {
        Bundle params = new Bundle();
        params.putString("result", result);
        logEvent(params, "RV_UnlockPics_Request");
    }

    /** Where the ad about to show was asked for (e.g. "event"); read by whoever logs the ad show. */
    public static String adSource;

    public static void trackSource(String source) {
        adSource = source;
    }

    /** A picture was tapped (its id), beside the page's own click events. */
    public static void logImageClick(String taskId) {
        Bundle params = new Bundle();
        params.putString("cardName", taskId);
        logEvent(params, "Image_Click");
    }

    /** A full-screen ad showed at a placement ("theme_pic", "continue", "download"). */
    public static void logAdShow(String placement) {
        Bundle params = new Bundle();
        params.putString("placement", placement);
        logEvent(params, "Ad_Show");
    }

    /** An event about one picture: the task id goes under "cardName", as the finish screen logs it elsewhere. */
    public static void logEvent(String event, String taskId) {
        Bundle params = new Bundle();
        params.putString("cardName", taskId);
        logEvent(params, event);
    }
}
