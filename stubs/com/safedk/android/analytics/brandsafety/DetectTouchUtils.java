/* Stand-in for SafeDK's touch detection (not served): passes each call through and records nothing. */
package com.safedk.android.analytics.brandsafety;

import android.view.MotionEvent;
import android.view.View;

public final class DetectTouchUtils {
    private DetectTouchUtils() {
    }

    public static void activityOnTouch(String sdk, MotionEvent event) {
    }

    public static void viewOnTouch(String sdk, View view, MotionEvent event) {
    }
}
