/* Stand-in for InMobi SDK (not served): only the members the app's dispatchers call. */
package com.inmobi.media;

public class q5 {
    public static void a(q5 q5, String first, String second) {}
}
