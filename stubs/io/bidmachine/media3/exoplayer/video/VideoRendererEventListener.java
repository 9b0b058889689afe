/* Stand-in for BidMachine SDK (not served): only the members the app's dispatchers call. */
package io.bidmachine.media3.exoplayer.video;

import io.bidmachine.media3.common.VideoSize;

public interface VideoRendererEventListener {
    class EventDispatcher {
        public static void e(EventDispatcher dispatcher, VideoSize size) {
        }

        public static void b(EventDispatcher dispatcher, Exception error) {
        }
    }
}
