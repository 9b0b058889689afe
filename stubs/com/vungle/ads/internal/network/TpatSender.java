/* Stand-in for Vungle SDK internals (not served): only the members the app's dispatchers call. */
package com.vungle.ads.internal.network;

public class TpatSender {
    public static void b(TpatSender sender, String url) {
    }
}
