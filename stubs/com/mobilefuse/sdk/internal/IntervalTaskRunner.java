/* Stand-in for MobileFuse's IntervalTaskRunner (not served): only what RunnableDispatcher's SDK branch 1 calls; the SDK is not rebuilt, so it does nothing. */
package com.mobilefuse.sdk.internal;

public class IntervalTaskRunner {
    public static void a(IntervalTaskRunner runner) {
    }
}
