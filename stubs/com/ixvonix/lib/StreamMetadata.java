/* Stand-in for ExoPlayer internals bundled in an ad SDK (not served): only the members the app's dispatchers call. */
package com.ixvonix.lib;

public class StreamMetadata {
    public int sampleRate;
    public long totalSamples;
}
