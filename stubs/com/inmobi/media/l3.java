/* Stand-in for InMobi SDK (not served): only the members the app's dispatchers call. */
package com.inmobi.media;

import android.content.Context;

import java.util.Map;

public class l3 {
    public static void a(Map params, Context context) {
    }
}
