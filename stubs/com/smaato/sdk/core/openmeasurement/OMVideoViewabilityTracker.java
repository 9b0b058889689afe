/* Stand-in for Smaato's OMVideoViewabilityTracker (not served): only what RunnableDispatcher's SDK branch 21 calls; the SDK is not rebuilt, so it does nothing. */
package com.smaato.sdk.core.openmeasurement;

public class OMVideoViewabilityTracker {
    public static void a(android.view.View view) {
    }
}
