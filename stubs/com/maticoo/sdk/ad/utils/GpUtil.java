/* Stand-in for maticoo SDK (not served): only the members the app's dispatchers call. */
package com.maticoo.sdk.ad.utils;

import android.content.Context;

public class GpUtil {
    public static void b(Context context, String value) {}
}
