/*
 * Each test first reads the list from DailyTaskRepository to learn the expected ids, months and
 * dates. It then seeds prefs or the "execute_state" statuses, opens the tab through openDailyTab()
 * and checks the bound rows. Entry 0 is today's card. Entries with an empty id are month headers,
 * and the other entries are the pictures of the month that follows. The test builds a new
 * HomeActivity every time it opens the tab, so saved state must persist through prefs to show
 * again.
 */
package com.norsalix.art.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.coloring.pages.color.games.by.number.R;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.PrefsUtils;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.repository.DailyTaskRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Set;

/** The daily tab of the home screen: today's card and the month headers with their hint reward. */
@RunWith(RobolectricTestRunner.class)
public class DailyPageTest {
    private Context context;

    /**
     * Fresh application context for each test, used for prefs and the repository.
     */
    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Taps the daily tab, then measures and lays out the list at an exact 1080 by 4000. Without a
     * layout pass, the RecyclerView binds no view holders and findViewHolderForAdapterPosition
     * returns null. The tall height binds enough rows to reach later month headers.
     */
    private RecyclerView openDailyTab() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.findViewById(R.id.home_tab_daily).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rv_daily);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /**
     * Fails with the position in the message when that row was not bound by the layout.
     */
    private static View itemAt(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no view at " + position, holder);
        return holder.itemView;
    }

    /**
     * Counts the pictures of one month and skips the empty-id header entries. For example, if
     * eight picture entries share the month string, the result is 8.
     */
    private static int countOfMonth(List<PaintingTaskBrief> tasks, String month) {
        int count = 0;
        for (PaintingTaskBrief task : tasks) {
            if (!task.getId().isEmpty() && month.equals(task.getDateMonth())) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void todayCardShowsGiftAndCountdownUntilTheGiftIsOpened() {
        List<PaintingTaskBrief> tasks = new DailyTaskRepository(context).loadDailyList();
        RecyclerView list = openDailyTab();
        View card = itemAt(list, 0);
        View gift = card.findViewById(R.id.tv_open_gift);
        assertEquals(View.VISIBLE, gift.getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.view_blinds).getVisibility());
        String time = ((TextView) card.findViewById(R.id.tv_time)).getText().toString();
        // The countdown must be three two-digit fields separated by colons.
        assertTrue(time, time.matches("\\d\\d:\\d\\d:\\d\\d"));

        gift.performClick();
        assertEquals(View.GONE, gift.getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.view_blinds).getVisibility());
        // Opening the gift stores today's task id, which is how a later opening of the tab knows
        // the gift was opened.
        assertEquals(tasks.get(0).getId(), PrefsUtils.getString(context, "prefColorizeDailyTodayID"));

        // opened stays opened the next time the page is shown
        View again = itemAt(openDailyTab(), 0);
        assertEquals(View.GONE, again.findViewById(R.id.tv_open_gift).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.tv_time).getVisibility());
    }

    @Test
    public void previewCardShowsTodaysRewardLockUntilThePictureIsDone() {
        // AppConfig switches are static and this class has no @After, so the finally block
        // restores them.
        AppConfig.todayCardEnabled = false;
        AppConfig.rewardModeEnabled = true;
        try {
            PaintingTaskBrief today = new DailyTaskRepository(context).loadDailyList().get(0);
            View card = itemAt(openDailyTab(), 0);
            assertEquals(today.getTodayTipsText(), ((TextView) card.findViewById(R.id.tv_motto)).getText().toString());
            assertEquals(View.VISIBLE, card.findViewById(R.id.iv_lock).getVisibility());
            // Colour of the reward statue while today's reward is not yet taken.
            assertEquals(0xFF9E9E9E, rewardColor(card));
            assertEquals("Color", ((TextView) card.findViewById(R.id.tv_color)).getText().toString());

            // today's reward taken and the picture done
            PrefsUtils.putString(context, "prefDailyTodayTaskRewardList", "[\"" + today.getDate() + "\"]");
            // Statuses are stored as strings keyed by task id. Together with the reward list
            // written just above, a JSON array holding today's date, this marks the reward as
            // taken and the picture as done.
            context.getSharedPreferences("execute_state", 0).edit().putString(today.getId(), "Done").commit();
            // The tab is reopened so the card rebinds from the updated prefs.
            card = itemAt(openDailyTab(), 0);
            assertEquals(View.GONE, card.findViewById(R.id.iv_lock).getVisibility());
            assertEquals(0xFFFFC107, rewardColor(card));
            assertEquals("Restart", ((TextView) card.findViewById(R.id.tv_color)).getText().toString());
        } finally {
            AppConfig.todayCardEnabled = true;
            AppConfig.rewardModeEnabled = false;
        }
    }

    /**
     * Reads the solid colour of the statue's drawable. The cast assumes the drawable is a
     * GradientDrawable.
     */
    private static int rewardColor(View card) {
        ImageView statue = card.findViewById(R.id.iv_reward_statue);
        return ((GradientDrawable) statue.getDrawable()).getColor().getDefaultColor();
    }

    @Test
    public void monthHeaderCountsFinishedPicturesAndGivesItsHintOncePerMonth() {
        List<PaintingTaskBrief> tasks = new DailyTaskRepository(context).loadDailyList();
        // the first month header whose month has ten pictures
        int headerPosition = 1;
        // Starts at the first header after today's card. Each time the month has fewer than ten
        // pictures, the do-while steps over that month's picture entries to the next empty-id
        // header. The list must hold such a month, or the index runs past the end.
        while (countOfMonth(tasks, tasks.get(headerPosition).getDateMonth()) < 10) {
            do {
                headerPosition++;
            } while (!tasks.get(headerPosition).getId().isEmpty());
        }
        String month = tasks.get(headerPosition).getDateMonth();
        SharedPreferences states = context.getSharedPreferences("execute_state", 0);
        int done = 0;
        // Marks exactly the first ten pictures of that month Done. commit() writes synchronously,
        // so the tab opened next sees them.
        for (PaintingTaskBrief task : tasks) {
            if (done < 10 && !task.getId().isEmpty() && month.equals(task.getDateMonth())) {
                states.edit().putString(task.getId(), "Done").commit();
                done++;
            }
        }
        assertEquals(10, done);

        RecyclerView list = openDailyTab();
        View header = itemAt(list, headerPosition);
        assertEquals("10/10", ((TextView) header.findViewById(R.id.tv_count)).getText().toString());
        View hint = header.findViewById(R.id.iv_hint);
        // The hint is selected when the month's reward can be claimed.
        assertTrue(hint.isSelected());

        hint.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HomeActivity activity = (HomeActivity) list.getContext();
        // The claim shows the reward dialog under the "reward_props" tag and stores one record for
        // the month.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("reward_props") instanceof NewUserRewardDialogFragment);
        Set<String> record = PrefsUtils.getStringSet("prefDailyRewardGetRecord");
        assertEquals(1, record.size());

        // the same month's reward can't be had twice
        SystemClock.sleep(600);
        // The 600 ms sleep before this tap moves the clock past the first tap. The toast and the
        // unchanged record set show that a month pays only once.
        itemAt(list, headerPosition).findViewById(R.id.iv_hint).performClick();
        assertEquals("Reward has been claimed", ShadowToast.getTextOfLatestToast());
        assertEquals(record, PrefsUtils.getStringSet("prefDailyRewardGetRecord"));
    }

    @Test
    public void monthHintBeforeTenPicturesOnlyTellsTheRule() {
        RecyclerView list = openDailyTab();
        View header = itemAt(list, 1);
        // Position 1 is the first month header. With no statuses seeded, it counts 0 of 10.
        assertEquals("0/10", ((TextView) header.findViewById(R.id.tv_count)).getText().toString());
        header.findViewById(R.id.iv_hint).performClick();
        assertEquals("Finished 10 pictures will get rewards", ShadowToast.getTextOfLatestToast());
        assertTrue(PrefsUtils.getStringSet("prefDailyRewardGetRecord").isEmpty());
        assertNull(((HomeActivity) list.getContext()).getSupportFragmentManager().findFragmentByTag("reward_props"));
    }

    @Test
    public void aTapOnTodaysCardOrAGridPictureOpensItsPaintingScreen() {
        List<PaintingTaskBrief> tasks = new DailyTaskRepository(context).loadDailyList();
        // Storing today's id marks the gift as already opened, so the card's preview takes the
        // tap.
        PrefsUtils.putString(context, "prefColorizeDailyTodayID", tasks.get(0).getId());
        RecyclerView list = openDailyTab();
        // Position 0 is today's card and position 2 a grid picture, since position 1 is a header.
        // Each intent must carry that entry's task id.
        for (int position : new int[]{0, 2}) {
            itemAt(list, position).findViewById(R.id.iv_preview).performClick();
            Intent started = shadowOf((HomeActivity) list.getContext()).getNextStartedActivity();
            assertEquals(PaintingTaskActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(tasks.get(position).getId(), started.getStringExtra("task_id"));
        }
    }

    @Test
    public void openGiftOverTheCardTakesTheTap() {
        RecyclerView list = openDailyTab();
        View gift = itemAt(list, 0).findViewById(R.id.tv_open_gift);
        // The gift's bounds are converted to list coordinates, and the down and up events go
        // through the list's own touch dispatch, so the gift has to win the tap over the card
        // under it.
        Rect at = new Rect();
        gift.getDrawingRect(at);
        list.offsetDescendantRectToMyCoords(gift, at);
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.centerX(), at.centerY(), 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.centerX(), at.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, gift.getVisibility());
    }

    @Test
    public void todaysAndAStartedPictureShowNoLockOnThePhone() {
        // Entry 2 is given a started status, and the test expects no lock on it, the same as
        // today's card.
        String id = new DailyTaskRepository(context).loadDailyList().get(2).getId();
        context.getSharedPreferences("execute_state", 0).edit().putString(id, "Processing").commit();
        RecyclerView list = openDailyTab();
        assertEquals(View.GONE, itemAt(list, 0).findViewById(R.id.iv_lock).getVisibility());
        assertEquals(View.GONE, itemAt(list, 2).findViewById(R.id.iv_lock).getVisibility());
    }
}
