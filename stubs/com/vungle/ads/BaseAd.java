/* Stand-in for Vungle (Liftoff) SDK (not served): only the members the app's dispatchers call. */
package com.vungle.ads;

public class BaseAd {
    public static void b(BaseAd ad) {}
}
