/* Stand-in for PubMatic's POBCrashAnalytics (not served): only what RunnableDispatcher's SDK branch 18 calls; the SDK is not rebuilt, so it does nothing. */
package com.pubmatic.sdk.crashanalytics;

public class POBCrashAnalytics {
    public static class POBCrashReporterListenerImpl {
        public static void c(POBCrashReporterListenerImpl listener) {
        }
    }
}
