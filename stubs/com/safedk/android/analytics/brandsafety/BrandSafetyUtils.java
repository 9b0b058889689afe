/* Stand-in for SafeDK's ad-click detection (not served): passes each call through and records nothing. */
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;

public final class BrandSafetyUtils {
    private BrandSafetyUtils() {
    }

    public static void detectAdClick(Intent intent, String sdk) {
    }
}
