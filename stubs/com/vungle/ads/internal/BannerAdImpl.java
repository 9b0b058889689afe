/* Stand-in for Vungle's BannerAdImpl (not served): only what RunnableDispatcher's SDK branch 27 calls; the SDK is not rebuilt, so it does nothing. */
package com.vungle.ads.internal;

public class BannerAdImpl {
}
