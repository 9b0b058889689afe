/* Stand-in for Vungle's BaseFullscreenAd play block (not served): only the members the app's dispatchers call; the SDK is not rebuilt, so they do nothing. */
package com.vungle.ads;

public class BaseFullscreenAd$play$2 {
    public static void a(BaseFullscreenAd ad) {}

    public static void d(BaseFullscreenAd ad) {}
}
