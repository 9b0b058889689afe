/*
 * Crops a loaded bitmap for Glide to its largest centred square. The square's side is the shorter
 * side of the source, regardless of the requested output size.
 */
package com.ixvonix.lib;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Fits a painted preview into the tile as a centred square. */
public final class PreviewTransformation extends BitmapTransformation {
    private static final byte[] ID = "com.ixvonix.lib.PreviewTransformation".getBytes(StandardCharsets.UTF_8);

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        // For a 300×200 bitmap, size is 200, so the crop starts at x 50, y 0.
        return Bitmap.createBitmap(toTransform, (toTransform.getWidth() - size) / 2, (toTransform.getHeight() - size) / 2, size, size);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The class-name bytes give this transformation its own disk-cache key, so these crops are
        // not mixed up with other transformed images.
        messageDigest.update(ID);
    }
}
