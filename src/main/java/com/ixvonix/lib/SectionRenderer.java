package com.ixvonix.lib;

import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.HashSet;
import java.util.Set;

/** Draws the sections of a picture from its source image, decoded region by region. */
public final class SectionRenderer {
    public final SectionTracker sectionTracker = new SectionTracker();
    public Canvas drawTarget;
    public BitmapRegionDecoder regionDecoder;
    /** The source is shown at its own pixel size, so decoded regions need no scaling back. */
    public boolean fullScale;

    public boolean isFullScale() {
        return fullScale;
    }

    /** The sections already drawn. */
    public static final class SectionTracker {
        /**
         * SectionShape defines no equals or hashCode, so membership goes by identity. A new shape
         * built from the same path counts as not drawn.
         */
        public final Set<SectionShape> executed = new HashSet<>();

        public boolean isSectionExecuted(SectionShape section) {
            return executed.contains(section);
        }
    }

    /** What draws one section: its bounds, its path moved to the bounds' corner, and a paint of its region. */
    public static final class DrawResult {
        public final SectionShape section;
        public final RectF bounds;
        public final Path path;
        public final Paint paint;

        public DrawResult(SectionShape section, RectF bounds, Path path, Paint paint) {
            this.section = section;
            this.bounds = bounds;
            this.path = path;
            this.paint = paint;
        }
    }

    // For the posted redraw of the painting view (DispatchRunnable 20).
    /** The renderer was let go: nothing is drawn any more. */
    public boolean released;
    /** The render of the visible part still in flight, if any. */
    public io.reactivex.disposables.Disposable renderDisposable;
    /** The last render of the visible part and the offset and scale it was made for. */
    public android.graphics.Bitmap visibleBitmap;
    public float visibleX;
    public float visibleY;
    /**
     * visibleX, visibleY and visibleScale belong to visibleBitmap. ScaleConsumer sets all four
     * together.
     */
    public float visibleScale;

    /** The source image can be read. */
    public boolean isReady() {
        // A recycled decoder can decode no more regions, so this is checked before reading the
        // source.
        return regionDecoder != null && !regionDecoder.isRecycled();
    }
}
