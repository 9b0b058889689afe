/* Stand-in for InMobi SDK (not served): only the members the app's dispatchers call. */
package com.inmobi.media;

import java.lang.ref.WeakReference;

public class u0 {
    public static void b(w0 owner, WeakReference reference) {
    }
}
