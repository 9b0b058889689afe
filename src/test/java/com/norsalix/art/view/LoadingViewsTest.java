/*
 * Runs four custom views in a 400 by 400 FrameLayout inside an activity window that is shown.
 * setUp() adds the root before start and resume, so it is in the window when that becomes visible.
 * It also swaps Lottie's static task executor for one that runs tasks at once, and tearDown()
 * restores the saved executor so other tests get Lottie's usual one.
 */
package com.norsalix.art.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieTask;
import com.ixvonix.lib.PixelUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Executor;

/** The loading overlay, the item spinner, the collect animation and the gradient border, each in a real window. */
@RunWith(RobolectricTestRunner.class)
public class LoadingViewsTest {
    private Activity activity;
    private FrameLayout root;
    private Executor lottieExecutor;

    @Before
    public void setUp() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        activity = controller.get();
        root = new FrameLayout(activity);
        activity.setContentView(root, new FrameLayout.LayoutParams(400, 400));
        controller.start().resume().visible();
        // The window manager tells the window it is shown (Robolectric leaves it hidden).
        root.getViewRootImpl().dispatchAppVisibility(true);
        shadowOf(Looper.getMainLooper()).idle();
        // Lottie parses assets on the calling thread, so a view has its composition at once
        // (Robolectric runs all queued animation frames on each idle, so the test can't wait).
        lottieExecutor = LottieTask.EXECUTOR;
        LottieTask.EXECUTOR = Runnable::run;
    }

    @After
    public void tearDown() {
        LottieTask.EXECUTOR = lottieExecutor;
    }

    /**
     * Sends a down and an up 10 ms apart at (50, 50) in the parent's coordinates and returns only
     * whether the down was consumed; the up is what makes a click.
     */
    private static boolean tap(View parent) {
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 50, 50, 0);
        boolean handled = parent.dispatchTouchEvent(down);
        parent.dispatchTouchEvent(up);
        return handled;
    }

    @Test
    public void loadingOverlayEatsTouchesMeantForViewsBelow() {
        View below = new View(activity);
        int[] clicks = {0};
        below.setOnClickListener(v -> clicks[0]++);
        root.addView(below, new FrameLayout.LayoutParams(400, 400));
        LoadingView loading = new LoadingView(activity, null);
        root.addView(loading, new FrameLayout.LayoutParams(400, 400));
        shadowOf(Looper.getMainLooper()).idle();

        // The overlay was added after the plain view, so it is on top and gets the down first;
        // consuming it keeps the view below from seeing the tap.
        assertTrue(tap(root));
        // View runs a click from ACTION_UP by posting it, so the looper has to run before the
        // count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, clicks[0]);

        // A GONE overlay receives no touches, so the same tap now reaches the view below.
        loading.setVisibility(View.GONE);
        tap(root);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicks[0]);
    }

    @Test
    public void itemSpinnerPlaysWhenVisibleAndStopsWhenHidden() {
        ItemLoadingView spinner = new ItemLoadingView(activity, null);
        root.addView(spinner);
        // The composition is there straight after addView because Lottie's executor now runs the
        // parse at once.
        assertNotNull(spinner.getComposition());
        assertTrue(spinner.isAnimating());

        spinner.setVisibility(View.GONE);
        assertFalse(spinner.isAnimating());
        spinner.setVisibility(View.VISIBLE);
        assertTrue(spinner.isAnimating());

        root.removeView(spinner);
        // Detaching from the window stops the animation too.
        assertFalse(spinner.isAnimating());
    }

    @Test
    public void hiddenSpinnerDoesNotStartWhenAttached() {
        ItemLoadingView spinner = new ItemLoadingView(activity, null);
        spinner.setVisibility(View.GONE);
        root.addView(spinner);
        assertNotNull(spinner.getComposition());
        assertFalse(spinner.isAnimating());
    }

    @Test
    public void collectViewDraggedToAPointPlaysThereAtItsOwnSizeAndStopsWhenHidden() {
        // A drag over a tile moves the collect animation under the finger and shows it.
        ItemClickCollectView collect = new ItemClickCollectView(activity, null);
        collect.setVisibility(View.GONE);
        root.addView(collect, new FrameLayout.LayoutParams(10, 10));
        assertNotNull(collect.getComposition());
        collect.setX(120f);
        collect.setY(80f);
        collect.setVisibility(View.VISIBLE);
        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));

        assertTrue(collect.isAnimating());
        // The measured width is 52 dp although the params ask for 10 px, so the view sets its own
        // size; the cast truncates the dp value to whole pixels.
        assertEquals((int) PixelUtils.dpToPx(52f), collect.getMeasuredWidth());
        assertEquals(120f, collect.getX(), 0f);
        // onTouchEvent consumes the touch without reading it, so a null event returns true.
        assertTrue(collect.onTouchEvent(null));

        collect.setVisibility(View.GONE);
        assertFalse(collect.isAnimating());
    }

    @Test
    public void gradientBorderTravelsRoundTheOutlineOverTwoSeconds() {
        GradientRotatingView border = new GradientRotatingView(activity, null);
        long start = SystemClock.uptimeMillis();
        root.addView(border, new FrameLayout.LayoutParams(200, 100));
        // The angle is 0 right after attaching. The single idle below runs the whole rotation to
        // 360 degrees, and the clock it moved, at least 2000 ms but under 2500, bounds the
        // animation's length.
        assertEquals(0f, border.rotationAngle, 0f);

        // Robolectric steps the animation frame by frame, moving its clock on with each frame.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(360f, border.rotationAngle, 0.01f);
        long elapsed = SystemClock.uptimeMillis() - start;
        assertTrue("took " + elapsed, elapsed >= 2000 && elapsed < 2500);
    }
}
