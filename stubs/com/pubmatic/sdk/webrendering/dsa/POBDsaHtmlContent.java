/* Stand-in for PubMatic SDK (not served): only the members the app's dispatchers call. */
package com.pubmatic.sdk.webrendering.dsa;

import android.content.Context;

public class POBDsaHtmlContent {
    public static void b(Context context, POBDsaHtmlContent content, OnContentListener listener) {}
    public interface OnContentListener {
    }
}
