/* Stand-in for Vungle SDK internals (not served): only the members the app's dispatchers call. */
package com.vungle.ads.internal.util;

import android.content.Context;

public class ActivityManager {
    public static void a(Context context, ActivityManager manager) {
    }
}
