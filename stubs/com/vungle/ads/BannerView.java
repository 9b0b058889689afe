/* Stand-in for the Vungle SDK (not served): only the members the app's dispatchers call. */
package com.vungle.ads;

import android.view.View;

public class BannerView {
    public static void a(BannerView banner, View view) {
    }
}
