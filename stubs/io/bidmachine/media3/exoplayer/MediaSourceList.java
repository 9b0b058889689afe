/* Stand-in for BidMachine SDK (not served): only the members the app's dispatchers call. */
package io.bidmachine.media3.exoplayer;

import android.util.Pair;
import io.bidmachine.media3.exoplayer.source.MediaLoadData;

public class MediaSourceList {
    public static class a {
        public static void c(a owner, Pair pair, MediaLoadData data) {
        }
    }
}
