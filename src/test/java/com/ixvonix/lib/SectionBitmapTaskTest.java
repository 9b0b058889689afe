/*
 * Checks that SectionBitmapTask cuts a section's region out of a shared region decoder and returns
 * a draw result, using a red 80 by 80 picture and one 10 by 20 rectangle section. setUp builds the
 * renderer's decoder and canvas before each test. Each task fills the shared slot with its decoded
 * bitmap and reuses it once it is filled. The last test breaks one precondition after another (no
 * section, section already executed, recycled decoder, no canvas) and expects a null or empty
 * result for each.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import kotlin.jvm.internal.Ref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SectionBitmapTaskTest {
    /**
     * The tests set the renderer's decoder, draw target, scale flag and section tracker directly
     * as fields.
     */
    private final SectionRenderer renderer = new SectionRenderer();
    /**
     * The slot holds the decoded region bitmap and is handed to every task in a test, so a later
     * task sees what an earlier one stored.
     */
    private final Ref.ObjectRef<Bitmap> slot = new Ref.ObjectRef<>();
    private SectionShape section;

    @Before
    public void setUp() throws IOException {
        // The solid red picture is encoded as PNG because BitmapRegionDecoder reads encoded image
        // bytes, not a Bitmap.
        Bitmap source = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.PNG, 100, png);
        renderer.regionDecoder = BitmapRegionDecoder.newInstance(png.toByteArray(), 0, png.size(), false);
        renderer.drawTarget = new Canvas();
        Path path = new Path();
        // The rectangle runs from (10,10) to (20,30), so the section is 10 wide and 20 tall.
        path.addRect(10, 10, 20, 30, Path.Direction.CW);
        section = new SectionShape(path);
    }

    @Test
    public void sectionGetsItsRegionAsAPaintAndAPathAtTheOrigin() {
        // With both scales at 2, the 10 by 20 region decodes into a 20 by 40 bitmap, which the
        // next two asserts check.
        SectionRenderer.DrawResult result = (SectionRenderer.DrawResult) new SectionBitmapTask(section, renderer, slot, 2f, 2f).call();
        assertEquals(20, slot.element.getWidth());
        assertEquals(40, slot.element.getHeight());
        assertEquals(new RectF(10, 10, 20, 30), result.bounds);
        RectF moved = new RectF();
        result.path.computeBounds(moved, true);
        // The returned path is shifted by (-10,-10), so it starts at the origin of the region
        // bitmap while the bounds keep page coordinates.
        assertEquals(new RectF(0, 0, 10, 20), moved);
        assertNotNull(result.paint.getShader());
        // Moving the path for drawing leaves the section's own bounds unchanged.
        assertEquals(new RectF(10, 10, 20, 30), section.getBounds());
    }

    @Test
    public void regionIsDecodedOnlyOnce() {
        new SectionBitmapTask(section, renderer, slot, 2f, 2f).call();
        Bitmap first = slot.element;
        // fullScale is switched on, but the slot already holds a bitmap, so the second task reuses
        // it without decoding again.
        renderer.fullScale = true;
        new SectionBitmapTask(section, renderer, slot, 2f, 2f).call();
        assertSame(first, slot.element);
    }

    @Test
    public void missingSectionTargetOrDecoderGiveNoDrawing() {
        // A null section yields null rather than a DrawResult.
        assertNull(new SectionBitmapTask(null, renderer, slot, 1f, 1f).call());

        // A section the tracker lists as executed yields an empty result. The list is cleared
        // afterwards so the later cases test only their own condition.
        renderer.sectionTracker.executed.add(section);
        assertEmpty(new SectionBitmapTask(section, renderer, slot, 1f, 1f).call());
        renderer.sectionTracker.executed.clear();

        // With the decoder recycled, nothing is decoded and the slot stays empty.
        renderer.regionDecoder.recycle();
        assertEmpty(new SectionBitmapTask(section, renderer, slot, 1f, 1f).call());
        assertNull(slot.element);

        renderer.drawTarget = null;
        assertEmpty(new SectionBitmapTask(section, renderer, slot, 1f, 1f).call());
    }

    /**
     * An empty result names its section but carries no bounds, path or paint.
     */
    private void assertEmpty(Object call) {
        SectionRenderer.DrawResult result = (SectionRenderer.DrawResult) call;
        assertSame(section, result.section);
        assertNull(result.bounds);
        assertNull(result.path);
        assertNull(result.paint);
    }
}
