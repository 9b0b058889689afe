/* Stand-in for androidx.webkit (not served at the versions tried): only what the app's dispatchers name. */
package androidx.webkit;

import android.net.Uri;
import android.webkit.WebView;

import org.json.JSONException;

public class WebViewCompat {
    private WebViewCompat() {
    }

    /** Hears the messages a page posts to the app. */
    public interface WebMessageListener {
        void onPostMessage(WebView view, WebMessageCompat message, Uri sourceOrigin, boolean isMainFrame, JavaScriptReplyProxy replyProxy) throws JSONException;
    }
}
