/* Stand-in for ExoPlayer track selection bundled in an ad SDK (not served): only the members the app's dispatchers call. */
package com.ixvonix.lib;

public final class Util {
    public static final int SDK_INT = android.os.Build.VERSION.SDK_INT;
}
