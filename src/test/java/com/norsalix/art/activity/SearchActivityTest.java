/*
 * Robolectric tests open the search screen and read what its RecyclerView shows: section titles,
 * word chips and task tiles. texts() flattens the attached rows into strings, prefixing chips with
 * "chip:", so a whole screen compares as one list; chip() and tile() fetch single views to click
 * or inspect. A query is typed into et_search, run by clicking iv_search, and the main looper is
 * then drained. Recent queries are stored, so a second open() in the same test shows what the
 * first one searched.
 */
package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieTask;
import com.coloring.pages.color.games.by.number.R;
import com.norsalix.art.view.MultipleTextViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** The search screen from its own intent: recent queries, hot words, results and their tiles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class SearchActivityTest {
    /**
     * Lottie's executor is a static field, so the original is kept here and put back after each
     * test.
     */
    private Executor lottieExecutor;

    @Before
    public void setUp() {
        lottieExecutor = LottieTask.EXECUTOR;
        // Lottie work runs on the calling thread, so animations are ready during the looper idle
        // instead of arriving later from a pool.
        LottieTask.EXECUTOR = Runnable::run;
    }

    @After
    public void tearDown() {
        LottieTask.EXECUTOR = lottieExecutor;
    }

    private static SearchActivity open() {
        Context context = RuntimeEnvironment.getApplication();
        // setup() brings the activity to resumed, and the idle renders the first list before any
        // test reads it.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, new Intent(context, SearchActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void typeAndSearch(SearchActivity activity, String query) {
        ((EditText) activity.findViewById(R.id.et_search)).setText(query);
        activity.findViewById(R.id.iv_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rv_search);
    }

    /** The titles and word chips the list shows, top to bottom. */
    private static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        RecyclerView list = list(activity);
        // Walks attached children only, so rows that are not laid out are missing from the result.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof MultipleTextViewGroup) {
                ViewGroup chips = (ViewGroup) row;
                for (int j = 0; j < chips.getChildCount(); j++) {
                    texts.add("chip:" + ((TextView) chips.getChildAt(j)).getText());
                }
            } else if (row.findViewById(R.id.tv_title) != null) {
                texts.add(((TextView) row.findViewById(R.id.tv_title)).getText().toString());
            }
        }
        return texts;
    }

    private static View chip(Activity activity, String word) {
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof MultipleTextViewGroup) {
                // Chips are matched by tag, and the tag can differ from the query it runs: the
                // Cats chip searches "cat".
                View chip = list.getChildAt(i).findViewWithTag(word);
                if (chip != null) {
                    return chip;
                }
            }
        }
        // The failure message lists the current texts so a missing chip is easy to diagnose.
        throw new AssertionError("no chip " + word + " in " + texts(activity));
    }

    private static View tile(Activity activity, int position) {
        // Returns null for a position that is not laid out; the assert then names the row instead
        // of failing with a NullPointerException.
        RecyclerView.ViewHolder holder = list(activity).findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    @Test
    public void searchShowsHotWordsThenResultsAndRemembersTheQuery() {
        SearchActivity activity = open();
        // With no stored queries there is no recent section, only the four hot words.
        assertEquals(List.of("Hot searches", "chip:Flowers", "chip:Cats", "chip:Mandala", "chip:Birds"), texts(activity));

        typeAndSearch(activity, "owl");
        // The owl, then the catalogue's hot tasks under a "may like" title.
        assertEquals(List.of("Results for \"owl\"", "More you may like"), texts(activity));
        // The adapter holds more items than texts() shows, because tiles have no tv_title.
        assertEquals(6, list(activity).getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.loading_view).getVisibility());

        // A second open() reads the stored query back, so Recent searches with owl sits above the
        // hot words.
        SearchActivity again = open();
        assertEquals(List.of("Recent searches", "chip:owl", "Hot searches", "chip:Flowers", "chip:Cats", "chip:Mandala", "chip:Birds"), texts(again));

        // iv_delete clears the stored queries, so the list starts at Hot searches again.
        again.findViewById(R.id.iv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hot searches", texts(again).get(0));
    }

    @Test
    public void tappingAHotWordOrRecentQuerySearchesForIt() {
        SearchActivity activity = open();
        chip(activity, "Cats").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The chip is labelled Cats, but the query written into the box is "cat".
        assertEquals("cat", ((EditText) activity.findViewById(R.id.et_search)).getText().toString());
        assertEquals("Results for \"cat\"", texts(activity).get(0));

        SearchActivity again = open();
        // "cat" is now a recent chip, and tapping it gives the same results title.
        chip(again, "cat").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Results for \"cat\"", texts(again).get(0));
    }

    @Test
    public void tilesShowDoneLabelPriceAndSubscriptTags() {
        // The rose has been painted to the end on this device.
        RuntimeEnvironment.getApplication().getSharedPreferences("execute_state", 0).edit().putString("rose", "Done").commit();
        // The preference is committed before open(), so tiles see the rose as Done when they are
        // bound.
        SearchActivity activity = open();
        typeAndSearch(activity, "flower");
        // 0 title; 1 rose, 2 tulip, 3 sunflower, 4 lotus; 5 "may like"; then hot tasks.
        View rose = tile(activity, 1);
        // A finished tile shows the done badge and hides its corner tag.
        assertEquals(View.VISIBLE, rose.findViewById(R.id.iv_done_label).getVisibility());
        assertEquals("done", rose.findViewById(R.id.iv_done_label).getContentDescription());
        assertEquals(View.GONE, rose.findViewById(R.id.iv_tag).getVisibility());

        View tulip = tile(activity, 2);
        // A diamond-priced tile shows its count of 20 and no video-ad icon.
        assertEquals(View.VISIBLE, tulip.findViewById(R.id.cl_diamond_container).getVisibility());
        assertEquals("20", ((TextView) tulip.findViewById(R.id.tv_diamond_count)).getText().toString());
        assertEquals(View.GONE, tulip.findViewById(R.id.iv_video_ad).getVisibility());

        assertTag(tile(activity, 3), 2131232892); // daily tag 1
        assertTag(tile(activity, 4), 2131232905); // daily tag 3
        // A tagged tile shows no diamond price.
        assertEquals(View.GONE, tile(activity, 3).findViewById(R.id.cl_diamond_container).getVisibility());
        // The fox is unlocked by watching an ad.
        assertEquals(View.VISIBLE, tile(activity, 6).findViewById(R.id.iv_video_ad).getVisibility());
    }

    /**
     * Checks the tag is visible and compares its drawable with the resource id that the shadow
     * records it was created from.
     */
    private static void assertTag(View tile, int drawableId) {
        android.widget.ImageView tag = tile.findViewById(R.id.iv_tag);
        assertEquals(View.VISIBLE, tag.getVisibility());
        assertEquals(drawableId, shadowOf(tag.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aQueryWithNoHitsSaysSoAndOffersHotTasks() {
        SearchActivity activity = open();
        typeAndSearch(activity, "zebra");
        // A miss shows a "No results" title and hot tasks under "You may like", and tv_empty stays
        // hidden.
        assertEquals(List.of("No results for \"zebra\"", "You may like"), texts(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_empty).getVisibility());
        // The castle is a blind task: a fixed placeholder, no spinner.
        View castle = tile(activity, 4);
        assertEquals(R.drawable.img_blind_preview, shadowOf(((android.widget.ImageView) castle.findViewById(R.id.iv_preview)).getDrawable()).getCreatedFromResId());
        // No loading spinner shows beside the fixed blind preview.
        assertEquals(View.GONE, castle.findViewById(R.id.animation_view).getVisibility());
    }

    @Test
    public void tappingATileHandsTheTaskBackToTheOpeningScreen() {
        SearchActivity activity = open();
        typeAndSearch(activity, "owl");
        // Position 1 is the owl tile. The tap returns its id with RESULT_OK and finishes, rather
        // than starting a screen itself.
        tile(activity, 1).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("owl", shadowOf(activity).getResultIntent().getStringExtra(SearchActivity.EXTRA_TASK_ID));
    }
}
