/* Stand-in for BidMachine SDK (not served): only the members the app's dispatchers call. */
package io.bidmachine.rendering.internal.adform.video.a;

import android.net.Uri;

public class b {
    public static void a(b player, Uri uri) {}
}
