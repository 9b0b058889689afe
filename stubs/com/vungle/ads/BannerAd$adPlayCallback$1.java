/* Stand-in for Vungle's BannerAd play callback (not served): only the members the app's dispatchers call; the SDK is not rebuilt, so they do nothing. */
package com.vungle.ads;

public class BannerAd$adPlayCallback$1 {
    public static void d(BannerAd ad) {}

    public static void f(BannerAd ad) {}
}
