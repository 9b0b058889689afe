/*
 * Builds the paint and path needed to draw one section of a large image, as a task that can run
 * off the UI thread. call() skips sections the renderer's tracker already marks as executed,
 * decodes only the section's rectangle of the source through the renderer's region decoder, wraps
 * that bitmap in a repeating shader, and moves the section path to its own origin. The caller owns
 * the bitmap slot, so a bitmap decoded once is reused on later calls.
 */
package com.ixvonix.lib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Ref;

public final class SectionBitmapTask implements Callable {
    public final SectionShape section;
    public final SectionRenderer renderer;
    /**
     * Caller-owned holder for the decoded bitmap; while it already holds a bitmap, decoding is
     * skipped.
     */
    public final Ref.ObjectRef<Bitmap> bitmapSlot;
    /**
     * Factors from section coordinates to source-image pixels, used to scale the decode rectangle
     * up and the decoded bitmap back down.
     */
    public final float scaleX;
    public final float scaleY;

    public SectionBitmapTask(SectionShape section, SectionRenderer renderer, Ref.ObjectRef<Bitmap> bitmapSlot, float scaleX, float scaleY) {
        this.section = section;
        this.renderer = renderer;
        this.bitmapSlot = bitmapSlot;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public final Object call() {
        if (this.section != null && !this.renderer.sectionTracker.isSectionExecuted(this.section)) {
            long startTime = System.currentTimeMillis();
            SectionRenderer sectionRenderer = this.renderer;
            if (sectionRenderer.drawTarget != null) {
                SectionShape section = this.section;
                Ref.ObjectRef<Bitmap> slot = this.bitmapSlot;
                float scaleX = this.scaleX;
                float scaleY = this.scaleY;
                RectF bound = section.getBounds();
                BitmapRegionDecoder decoder = sectionRenderer.regionDecoder;
                // Decode the section's region of the source image only once, at reduced colour depth.
                if (decoder != null && slot.element == null && !decoder.isRecycled()) {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inPreferredConfig = Bitmap.Config.RGB_565;
                    // Float bounds are scaled and then truncated to ints; for example, left 10.7
                    // with scaleX 2 gives 21.
                    slot.element = decoder.decodeRegion(new Rect((int) (bound.left * scaleX), (int) (bound.top * scaleY), (int) (bound.right * scaleX), (int) (bound.bottom * scaleY)), opts);
                }
                Bitmap bitmap = slot.element;
                if (bitmap != null) {
                    // Flag 1 is Paint.ANTI_ALIAS_FLAG.
                    Paint paint = new Paint(1);
                    if (sectionRenderer.isFullScale()) {
                        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                    } else {
                        // Shrinks the bitmap back to section size, so a 200-pixel-wide region with
                        // scaleX 2 becomes 100 pixels wide; filtering is off.
                        paint.setShader(new BitmapShader(Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / scaleX), (int) (bitmap.getHeight() / scaleY), false), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                    }
                    Path path = section.getPath();
                    // The shader tiles from (0,0), so the path is moved to start there and lines
                    // up with the bitmap.
                    path.offset(-bound.left, -bound.top);
                    LogUtils.debug("ci4", new StringBuilder("drawExecutingSection take ").append(System.currentTimeMillis() - startTime).append(" ms ").toString());
                    return new SectionRenderer.DrawResult(section, bound, path, paint);
                }
            }
            LogUtils.debug("ci4", new StringBuilder("drawExecutingSection take ").append(System.currentTimeMillis() - startTime).append(" ms ").toString());
        }
        // A result with null bounds, path and paint marks the section as seen but not drawable; a
        // null section yields null.
        return this.section != null ? new SectionRenderer.DrawResult(this.section, null, null, null) : null;
    }
}
