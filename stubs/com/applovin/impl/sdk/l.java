/* Stand-in for AppLovin SDK (not served): only the members the app's dispatchers call. */
package com.applovin.impl.sdk;

import android.content.Context;

public class l {
    public static void a(l l, com.applovin.impl.sdk.ad.b ad, Context context) {}
}
