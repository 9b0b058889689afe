package com.ixvonix.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Draws the app's watermark onto saved images. */
public final class WatermarkUtils {
    /** Draws the watermark drawable in the bottom-right corner, a quarter of the image wide. */
    public static void addWatermark(Context context, Bitmap bitmap, int watermarkRes) {
        Drawable mark = ContextCompat.getDrawable(context, watermarkRes);
        // For example, a 1080 x 1920 image gets a 270 px square. max keeps the mark at least 1 px
        // on images under 4 px wide.
        int size = Math.max(1, bitmap.getWidth() / 4);
        mark.setBounds(bitmap.getWidth() - size, bitmap.getHeight() - size, bitmap.getWidth(), bitmap.getHeight());
        // The canvas draws straight into bitmap, so bitmap must be mutable or the Canvas
        // constructor throws.
        mark.draw(new Canvas(bitmap));
    }
}
