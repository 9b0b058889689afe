/* Stand-in for AppLovin SDK (not served): only the members the app's dispatchers call. */
package com.applovin.impl;

public class lg {
    public static void f(lg lg, String value, Runnable runnable) {}
}
