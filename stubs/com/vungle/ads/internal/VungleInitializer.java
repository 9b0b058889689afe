/* Stand-in for Vungle's VungleInitializer (not served): only what RunnableDispatcher's SDK branch 28 calls; the SDK is not rebuilt, so it does nothing. */
package com.vungle.ads.internal;

public class VungleInitializer {
    public static void b(VungleInitializer initializer) {
    }
}
