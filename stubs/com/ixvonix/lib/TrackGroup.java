/* Stand-in for ExoPlayer track selection bundled in an ad SDK (not served): only the members the app's dispatchers call. */
package com.ixvonix.lib;

public class TrackGroup {
    public final int length;
    public final Format[] formats;

    public TrackGroup(Format... formats) {
        // Accepts an empty array, unlike ExoPlayer, whose TrackGroup rejects zero formats.
        this.formats = formats;
        this.length = formats.length;
    }
}
