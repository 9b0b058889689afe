/* Stand-in for AppLovin SDK (not served): only the members the app's dispatchers call. */
package com.applovin.impl;

public class q1 {
    public static class a {
        public static void e(a owner, e9 e9, p5 p5) {
        }
    }
}
