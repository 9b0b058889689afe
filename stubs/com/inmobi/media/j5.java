/* Stand-in for InMobi SDK (not served): only the members the app's dispatchers call. */
package com.inmobi.media;

import android.content.Context;

public class j5 {
    public static void a(j5 j5, R9 r9, Context context) {}
}
