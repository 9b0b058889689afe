/* Stand-in for AppLovin's SDK internals (not served): only the members the app's dispatchers call. */
package com.applovin.impl;

public class r0 {
    public static void A(s0.a listener, po request, to response, s0 ad) {
    }

    public static void v(s0.a listener, mc request, td response, s0 ad) {
    }
}
