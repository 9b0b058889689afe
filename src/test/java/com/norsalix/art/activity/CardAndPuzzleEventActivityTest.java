/*
 * Checks the card and puzzle event screens: each loads its event by id, fills a picture grid, and
 * a tap on a picture opens the painting screen for that task. open polls until the grid has an
 * adapter and then lays it out by hand. tap reads which task the started intent names.
 */
package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.coloring.pages.color.games.by.number.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The card and puzzle event screens, as the Events tab launches them (extra "id"). */
@RunWith(RobolectricTestRunner.class)
public class CardAndPuzzleEventActivityTest {

    /** Opens the screen, waits for the event load, and returns its picture grid laid out. */
    private static RecyclerView open(Class<? extends Activity> screen, String id) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", id);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rv_event_tasks);
        // The loop waits up to 100 rounds of 20 ms for the adapter and idles the main looper each
        // round so the loaded result can arrive from the worker thread.
        for (int i = 0; i < 100 && grid.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The grid is measured and laid out at 1080 by 1920 so it creates view holders, which
        // findViewHolderForAdapterPosition needs.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    /** Taps the picture at position and returns the task id of the painting it opens. */
    private static String tap(RecyclerView grid, int position) {
        // The picture must already hold a drawable, which shows its image was loaded before the
        // tap.
        ImageView picture = grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_preview);
        assertNotNull(picture.getDrawable());
        picture.performClick();
        // The grid's context is the activity that holds it, which is where the started intent is
        // recorded.
        Intent started = shadowOf((Activity) grid.getContext()).getNextStartedActivity();
        assertEquals(PaintingTaskActivity.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra("task_id");
    }

    @Test
    public void cardEventShowsItsPicturesAndATapOpensOne() throws InterruptedException {
        RecyclerView grid = open(CardEventActivity.class, "card_garden");
        // The title shown is the event's name, read from the same activity.
        assertEquals("Garden Cards", ((TextView) ((Activity) grid.getContext()).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(4, grid.getAdapter().getItemCount());
        // The card event has four pictures, and the one at position 1 opens "tulip".
        assertEquals("tulip", tap(grid, 1));
    }

    @Test
    public void puzzleEventShowsItsPicturesAndATapOpensOne() throws InterruptedException {
        RecyclerView grid = open(PuzzleEventActivity.class, "puzzle_castle");
        assertEquals(2, grid.getAdapter().getItemCount());
        // The puzzle event has two pictures, and the second opens "moon".
        assertEquals("moon", tap(grid, 1));
    }
}
