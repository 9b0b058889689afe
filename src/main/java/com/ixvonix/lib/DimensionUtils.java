package com.ixvonix.lib;

/** Pixel sizes for layout. */
public final class DimensionUtils {
    /** A pixel size, rounded to whole pixels, to keep free. */
    public static int reserveSpace(float px) {
        // Halves round up. Example: 2.5f gives 3 and -2.5f gives -2.
        return Math.round(px);
    }
}
