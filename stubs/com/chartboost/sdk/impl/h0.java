/* Stand-in for Chartboost SDK internals (not served): only the members the app's dispatchers call. */
package com.chartboost.sdk.impl;

public class h0 {
    public static void a(h0 h0, e2 e2) {
    }
}
