/* Stand-in for an SDK-internal WebView helper of an ad SDK (not served): only the members the app's dispatchers
 * call. */
package com.ixvonix.lib;

import android.webkit.ValueCallback;

public class ValueCallbackHelper {
    public static void evaluateJavascript(ValueCallbackHelper helper, String script, ValueCallback callback) {
    }
}
