/* Stand-in for Smaato SDK (not served): only the members the app's dispatchers call. */
package com.smaato.sdk.video.ad;

import java.io.InputStream;
import java.util.concurrent.BlockingQueue;

public class VideoAdResponseParser {
    public static void a(VideoAdResponseParser parser, InputStream input, BlockingQueue queue) {}
}
