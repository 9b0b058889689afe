/*
 * Builds Glide image requests for local files, tied to the lifecycle of the given view.
 */
package com.ixvonix.lib;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;

/** Glide loads of the user's own files. */
public final class LogBuilder {
    private LogBuilder() {
    }

    /**
     * Returns the request unstarted; nothing loads until the caller adds a target such as
     * into(view).
     */
    public static RequestBuilder<Drawable> loadFile(ImageView view, String path) {
        return Glide.with(view).load(new File(path));
    }
}
