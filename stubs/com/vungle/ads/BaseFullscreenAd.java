/* Stand-in for Vungle's BaseFullscreenAd (not served): only what RunnableDispatcher's SDK branch 26 calls; the SDK is not rebuilt, so it does nothing. */
package com.vungle.ads;

public class BaseFullscreenAd {
}
