package com.ixvonix.lib;

import android.graphics.Path;
import android.graphics.RectF;

/** One colourable section of a picture: its outline in view units. */
public final class SectionShape {
    private final Path path;

    public SectionShape(Path path) {
        this.path = path;
    }

    public RectF getBounds() {
        // A new RectF on each call, so the caller may change it freely.
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        return bounds;
    }

    /** A copy, which the caller may move. */
    public Path getPath() {
        // The copy leaves the section's own outline untouched when the caller moves it.
        return new Path(path);
    }
}
