/* Stand-in for Maticoo SDK (not served): only the members the app's dispatchers call. */
package com.maticoo.sdk.core;

import android.view.View;

public class AbstractAdsManager {
    public static void a(AbstractAdsManager manager, View view) {
    }
}
