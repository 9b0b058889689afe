/* Stand-in for AppLovin SDK (not served): only the members the app's dispatchers call. */
package com.applovin.impl;

public class be {
    public static class a {
        public static void c(a owner, be be, td td) {
        }
    }
}
