/* Stand-in for BidMachine SDK (not served): only the members the app's dispatchers call. */
package io.bidmachine.analytics.utils;

public interface ThrowableRunnable {
    void run();
}
