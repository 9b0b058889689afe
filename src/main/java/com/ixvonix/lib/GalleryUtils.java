package com.ixvonix.lib;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.OutputStream;

/** Saves images to the device gallery. */
public final class GalleryUtils {
    /**
     * Writes the bitmap as a PNG into Pictures/albumName of the gallery.
     *
     * @return the gallery uri of the saved image
     */
    public static String saveBitmap(ContentResolver resolver, Bitmap bitmap, String title, String albumName) throws IOException {
        ContentValues values = new ContentValues();
        // The millisecond time keeps names apart; e.g. title "cat" gives cat_<millis>.png.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, title + "_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // RELATIVE_PATH is honoured from Android 10 (API 29); e.g. albumName "Art" gives
        // Pictures/Art.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + albumName);
        // insert returns null when the provider refuses the row.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            throw new IOException("The gallery refused the image");
        }
        // try-with-resources closes the stream even when compress throws.
        try (OutputStream out = resolver.openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return uri.toString();
    }
}
