/* Stand-in for Vungle's VungleThreadPoolExecutor (not served): only what RunnableDispatcher's SDK branch 24 calls; the SDK is not rebuilt, so it does nothing. */
package com.vungle.ads.internal.executor;

public class VungleThreadPoolExecutor {
}
