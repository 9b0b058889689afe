/* Stand-in for an SDK-internal piece of BidMachine analytics (not served): only the members the app's
 * dispatchers call. */
package com.ixvonix.lib;

public class AnalyticsSender {
    public static class ResponseHandler {
        public static void onResult(ResponseHandler handler, io.bidmachine.analytics.tracker.network.e response) {
        }
    }
}
