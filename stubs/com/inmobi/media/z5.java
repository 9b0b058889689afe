/* Stand-in for InMobi SDK (not served): only the members the app's dispatchers call. */
package com.inmobi.media;

public class z5 {
    public static void a(z5 owner, J1 value) {
    }
}
