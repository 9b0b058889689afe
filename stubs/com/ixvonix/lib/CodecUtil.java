/* Stand-in for ExoPlayer internals bundled in an ad SDK (not served): only the members the app's dispatchers call. */
package com.ixvonix.lib;

import java.util.regex.Pattern;

public final class CodecUtil {
    public static final Pattern CODEC_PATTERN = Pattern.compile("^\\D?(\\d+)$");

    public interface Scorer {
        int getScore(Object value);
    }

    public static String alternativeMimeType(TrackFormat format) {
        return null;
    }
}
