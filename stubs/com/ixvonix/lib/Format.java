/* Stand-in for ExoPlayer track selection bundled in an ad SDK (not served): only the members the app's dispatchers call. */
package com.ixvonix.lib;

public class Format {
    public int width = -1;
    public int height = -1;
}
