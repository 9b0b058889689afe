/* Stand-in for Vungle SDK internals (not served): only the members the app's dispatchers call. */
package com.vungle.ads.internal.ui;

import android.webkit.WebView;

public class VungleWebClient {
    public static void b(VungleWebClient client, WebView webView) {
    }
}
