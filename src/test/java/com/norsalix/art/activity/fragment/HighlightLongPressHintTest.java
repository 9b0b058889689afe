/*
 * Tests the highlight dialog shown when a painting card is long-pressed. The first test builds the
 * fragment by hand in hint mode, sets the pressed card's screen location and bitmap, and shows it.
 * It checks that the long-press hint is visible and placed from that location while the main
 * container stays invisible until the get button is tapped. The second test shows the dialog twice
 * through the launcher, as two long presses would, and checks that one dialog instance now holds
 * the second card and that its collect icon toggles that card.
 */
package com.norsalix.art.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;

import com.coloring.pages.color.games.by.number.R;
import com.ixvonix.lib.PaintingTaskListAdapter;
import com.norsalix.art.model.PaintingTaskBrief;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** DispatchRunnable 11: the highlight dialog's first (hint) show places the long-press hint at the pressed card, then shows it. */
@RunWith(RobolectricTestRunner.class)
public class HighlightLongPressHintTest {

    @Test
    public void hintShowPlacesTheLongPressHintBelowThePressedCard() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HighlightImageFragment fragment = HighlightImageFragment.Launcher.newInstance(true);
        // Screen position {x, y} of the pressed card; the hint's expected x below is computed from
        // x = 100.
        fragment.location = new int[]{100, 300};
        fragment.bind(new PaintingTaskBrief("t1"), 0, false);
        // A 200 x 200 bitmap gives the size the dialog uses for the highlighted picture.
        fragment.setBitmapSize(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        fragment.show(activity.getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();

        View hint = fragment.requireView().findViewById(R.id.cl_long_press_hint);
        assertEquals(View.VISIBLE, hint.getVisibility());
        // Expected x = 100 + 100 - width * 1.4 / 6, that is 200 minus 1.4/6 of the hint's own
        // measured width, allowed to be off by 1 px.
        assertEquals(100 + 100 - hint.getWidth() * 1.4f / 6, hint.getX(), 1f);
        assertEquals(View.INVISIBLE, fragment.containerLayout.getVisibility());

        // Tapping tv_get hides the hint entirely (GONE) and reveals the container the hint was
        // covering.
        fragment.requireView().findViewById(R.id.tv_get).performClick();
        assertEquals(View.GONE, hint.getVisibility());
        assertEquals(View.VISIBLE, fragment.containerLayout.getVisibility());
    }

    @Test
    public void aSecondLongPressOnTheShownDialogBindsItsCollectIconToTheNewCard() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PaintingTaskBrief first = new PaintingTaskBrief("t1");
        PaintingTaskBrief second = new PaintingTaskBrief("t2");
        // The second card starts collected (1), so after the rebind the icon should show the
        // activated drawable.
        second.setCollect(1);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        List<PaintingTaskBrief> collected = new ArrayList<>();
        PaintingTaskListAdapter.OnTaskActionListener listener = new PaintingTaskListAdapter.OnTaskActionListener() {
            @Override
            public void onTaskClick(int position, PaintingTaskBrief task) {
            }

            @Override
            public void onJigsawClick(int position, PaintingTaskBrief task) {
            }

            @Override
            public void onTaskCollect(PaintingTaskBrief task) {
                collected.add(task);
            }
        };
        // Both cards go through show() with the same fragment manager; the assertions expect the
        // second call to rebind the dialog already under "highlightImageFragment" instead of
        // leaving the first card's state.
        for (PaintingTaskBrief card : new PaintingTaskBrief[]{first, second}) {
            HighlightImageFragment.Launcher.show(new int[]{100, 300}, card, 0, true, bitmap, false, listener,
                    new DefaultLifecycleObserver() { }, activity.getSupportFragmentManager(), false);
            shadowOf(Looper.getMainLooper()).idle();
        }

        HighlightImageFragment fragment = (HighlightImageFragment) activity.getSupportFragmentManager().findFragmentByTag("highlightImageFragment");
        assertSame(second, fragment.task);
        // A single item decoration shows the rebind did not add a second one to the recommend
        // list.
        assertEquals(1, fragment.recommendList.getItemDecorationCount());
        assertEquals(R.drawable.ic_collect_activated, shadowOf(fragment.collectIcon.getDrawable()).getCreatedFromResId());
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP at (10, 10) on the icon fires the collect toggle: the listener receives the
        // second card, its collect flag drops from 1 to 0 and the icon switches to the inactive
        // drawable.
        fragment.collectIcon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(Collections.singletonList(second), collected);
        assertEquals(0, second.isCollect());
        assertEquals(R.drawable.ic_collect_inactivated, shadowOf(fragment.collectIcon.getDrawable()).getCreatedFromResId());
    }
}
