/* Stand-in for BidMachine SDK (not served): only the members the app's dispatchers call. */
package io.bidmachine.analytics.tracker.network;

public class e {
}
