/*
 * Steps LibraryDoubleHintsView's slide animations by moving the paused main looper's clock forward
 * by fixed amounts. setUp() makes a new banner for each test, and attach() makes it the activity's
 * content at 400 by 100 and runs pending work. One test skips attach() to check a banner that has
 * no window.
 */
package com.norsalix.art.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.coloring.pages.color.games.by.number.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The double-hints banner in a real window: slides in, the cancel button or the loading second slides it out. */
@RunWith(RobolectricTestRunner.class)
public class LibraryDoubleHintsViewTest {
    private Activity activity;
    private LibraryDoubleHintsView banner;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        banner = new LibraryDoubleHintsView(activity, null);
    }

    private void attach() {
        activity.setContentView(banner, new FrameLayout.LayoutParams(400, 100));
        idle(0);
    }

    private static void idle(long millis) {
        // idleFor moves the looper's clock forward and runs everything due by then, animation
        // frames and delayed posts alike.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void bannerSlidesInAndTheCancelButtonSlidesItOut() {
        attach();
        assertEquals(View.INVISIBLE, banner.getVisibility());
        banner.showWithAnimation();
        idle(1100);
        assertEquals(View.VISIBLE, banner.getVisibility());

        banner.findViewById(R.id.iv_cancel).performClick();
        idle(1100);
        assertEquals(View.INVISIBLE, banner.getVisibility());
    }

    @Test
    public void loadingShowsTheSpinnerForASecondThenSlidesOutAndResets() {
        attach();
        banner.showWithAnimation();
        idle(1100);
        banner.setLoadingState(true);
        assertEquals(View.VISIBLE, banner.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(View.GONE, banner.findViewById(R.id.iv_cancel).getVisibility());
        // Half a second in, the slide-out has not happened yet. After a further 1.7 s, 2.2 s from
        // the loading start, the banner has slid out and the spinner is swapped back for the
        // cancel button.
        idle(500);
        assertEquals(View.VISIBLE, banner.getVisibility());

        idle(1700);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        assertEquals(View.GONE, banner.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(View.VISIBLE, banner.findViewById(R.id.iv_cancel).getVisibility());
    }

    @Test
    public void clearingLoadingCancelsThePendingSlideOut() {
        attach();
        banner.showWithAnimation();
        idle(1100);
        banner.setLoadingState(true);
        // Clearing loading at once removes the pending slide-out: 2.5 s later, past the 2.2 s used
        // above, the banner is still shown.
        banner.setLoadingState(false);
        idle(2500);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void aDetachedBannerDoesNotSlideIn() {
        banner.showWithAnimation();
        idle(1100);
        assertEquals(View.INVISIBLE, banner.getVisibility());
    }
}
