/* Stand-in for ExoPlayer internals bundled in an ad SDK (not served): only the members the app's dispatchers call. */
package com.ixvonix.lib;

import android.view.Display;

public class FrameReleaseHelper {
    public long vsyncDurationNs;
    public long vsyncOffsetNs;

    public interface DisplayMonitor {
        interface Listener {
            void applyDisplayRefreshRate(Display display);
        }
    }
}
