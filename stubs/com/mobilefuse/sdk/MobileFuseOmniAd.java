/* Stand-in for MobileFuse SDK (not served): only the members the app's dispatchers call. */
package com.mobilefuse.sdk;

public class MobileFuseOmniAd {
    public static class AdState {
    }

    public static void g(MobileFuseOmniAd ad, AdState state) {
    }
}
