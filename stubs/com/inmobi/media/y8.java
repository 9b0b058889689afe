/* Stand-in for InMobi SDK (not served): only the members the app's dispatchers call. */
package com.inmobi.media;

public class y8 {
    public static void a(M7 m7, P7 p7) {}
}
