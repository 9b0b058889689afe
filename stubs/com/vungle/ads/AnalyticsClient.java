/* Stand-in for Vungle's AnalyticsClient (not served): only what RunnableDispatcher's SDK branch 24 calls; the SDK is not rebuilt, so it does nothing. */
package com.vungle.ads;

public class AnalyticsClient {
    public static void c(com.vungle.ads.internal.executor.VungleThreadPoolExecutor executor) {
    }
}
