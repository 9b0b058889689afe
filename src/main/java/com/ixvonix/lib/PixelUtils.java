package com.ixvonix.lib;

import android.content.res.Resources;

/**
 * Converts density-independent pixels to pixels with the display's density.
 */
public final class PixelUtils {
    private PixelUtils() {
    }

    /**
     * Uses the system density: 16 dp at density 2.75 gives 44 px.
     */
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
