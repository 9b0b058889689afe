package com.ixvonix.lib;

import android.graphics.Bitmap;

/**
 * Image helpers of the app.
 */
public final class ImageUtils {
    /** The bitmap configs an image transformation may produce. */
    public static final Bitmap.Config[] validConfigs = {Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16};
}
