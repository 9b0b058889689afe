package com.norsalix.art.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.coloring.pages.color.games.by.number.R;
import com.norsalix.art.model.PaintingTaskBrief;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** DispatchRunnable 11: the highlight dialog's first (hint) show places the long-press hint at the pressed card, then shows it. */
@RunWith(RobolectricTestRunner.class)
public class HighlightLongPressHintTest {

    @Test
    public void hintShowPlacesTheLongPressHintBelowThePressedCard() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HighlightImageFragment fragment = HighlightImageFragment.Launcher.newInstance(true);
        // The pressed card's position: x 100, y 300.
        fragment.location = new int[]{100, 300};
        fragment.bind(new PaintingTaskBrief("t1"), 0, false);
        fragment.setBitmapSize(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        fragment.show(activity.getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();

        View hint = fragment.requireView().findViewById(R.id.cl_long_press_hint);
        assertEquals(View.VISIBLE, hint.getVisibility());
        // The expected x is 100 + 100 minus 1.4/6 of the hint's width. For example, a 300 px wide
        // hint gives 200 - 70 = 130. The 1 px tolerance absorbs float rounding.
        assertEquals(100 + 100 - hint.getWidth() * 1.4f / 6, hint.getX(), 1f);
        // While the hint shows, the container stays invisible. Tapping tv_get swaps the two.
        assertEquals(View.INVISIBLE, fragment.containerLayout.getVisibility());

        fragment.requireView().findViewById(R.id.tv_get).performClick();
        assertEquals(View.GONE, hint.getVisibility());
        assertEquals(View.VISIBLE, fragment.containerLayout.getVisibility());
    }
}
