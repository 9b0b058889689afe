/* Stand-in for an SDK-internal piece of BidMachine analytics (not served): only the members the app's
 * dispatchers call. */
package com.ixvonix.lib;

import android.content.Context;

import io.bidmachine.analytics.AnalyticsConfig;
import io.bidmachine.analytics.InitializeListener;

public class AnalyticsInitializer {
    public static void initialize(Context context, AnalyticsConfig config, InitializeListener listener) {
    }
}
