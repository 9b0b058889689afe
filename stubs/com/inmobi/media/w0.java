/* Stand-in for InMobi SDK (not served): only the members the app's dispatchers call. */
package com.inmobi.media;

public class w0 {
    public static void b(w0 owner, R9 value) {
    }
}
