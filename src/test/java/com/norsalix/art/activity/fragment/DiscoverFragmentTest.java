/*
 * Robolectric tests for the Discover tab, the fragment in HomeActivity's home_container. They
 * cover the exhibition list and its rewarded-ad gate, the finished-picture counter with its daily
 * claim, and the lucky-flop cards with their flip count. Picture progress is seeded as status
 * strings in "execute_state" before the activity opens. Ad loading fails only while
 * RewardedAd.loadError is set, and adsLoad() clears it after every test.
 */
package com.norsalix.art.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.coloring.pages.color.games.by.number.R;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.ixvonix.lib.AdTicketViewModel;
import com.ixvonix.lib.PrefsUtils;
import com.ixvonix.lib.TimeUtils;
import com.norsalix.art.activity.PaintingTaskActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/** The Discover tab, HomeActivity's first tab. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest {

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * commit() writes synchronously, so an activity opened right after sees the status.
     */
    private static void putState(String taskId, String status) {
        context().getSharedPreferences("execute_state", 0).edit().putString(taskId, status).commit();
    }

    /**
     * Idling after setup lets the Discover fragment attach and fill its lists before the test
     * reads them.
     */
    private static HomeActivity open() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static DiscoverFragment fragment(HomeActivity activity) {
        return (DiscoverFragment) activity.getSupportFragmentManager().findFragmentById(R.id.home_container);
    }

    /**
     * Measures at an exact width of 1080 and a height of at most 1200, then lays out at the
     * measured height. Only after this layout pass does the list have view holders to return.
     */
    private static View row(HomeActivity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(HomeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @After
    public void adsLoad() {
        RewardedAd.loadError = null;
    }

    @Test
    public void exhibitionTapShowsTheRewardedAdThenOpensTheTask() {
        HomeActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rv_exhibition).getVisibility());
        // The exhibition holds four entries, and the first one is the "rose" task.
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.rv_exhibition)).getAdapter().getItemCount());

        row(activity, R.id.rv_exhibition, 0).performClick();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaintingTaskActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("rose", started.getStringExtra("task_id"));
    }

    @Test
    public void exhibitionAdThatFailsToLoadShowsTheToastAndOpensNothing() {
        // Set before the activity opens, so the ad requested for the tap fails to load.
        RewardedAd.loadError = new LoadAdError(3, "no fill");
        HomeActivity activity = open();
        row(activity, R.id.rv_exhibition, 1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(context().getString(R.string.toast_message_reward_fail), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void finishedExhibitionTaskOpensItsPlayback() {
        // A finished task opens the playback dialog in the fragment's child manager instead of the
        // painting screen.
        putState("rose", "Done");
        HomeActivity activity = open();
        row(activity, R.id.rv_exhibition, 0).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(fragment(activity).getChildFragmentManager().findFragmentByTag("task_detail_dialog"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void headerCountsFinishedPicturesAndTheClaimGivesTodaysReward() {
        HomeActivity first = open();
        // Nothing is done yet, so the claim is not selected and tapping it only shows the rule
        // toast.
        assertEquals("0 / 2", text(first, R.id.tv_pumpkin_count));
        assertFalse(first.findViewById(R.id.iv_claim).isSelected());
        first.findViewById(R.id.iv_claim).performClick();
        assertEquals("Complete Pictures To Win Prizes", ShadowToast.getTextOfLatestToast());

        // Three statuses are written here, yet the label checked below reads "2 / 2".
        putState("rose", "Done");
        putState("tulip", "Done");
        putState("cat", "Done");
        HomeActivity activity = open();
        assertEquals("2 / 2", text(activity, R.id.tv_pumpkin_count));
        assertTrue(activity.findViewById(R.id.iv_claim).isSelected());

        activity.findViewById(R.id.iv_claim).performClick();
        ShadowLooper.idleMainLooper();
        RewardDialogFragment dialog = (RewardDialogFragment) fragment(activity).getChildFragmentManager()
                .findFragmentByTag("DiscoverExhibitionRewardDialog");
        assertNotNull(dialog);
        String tip = ((TextView) dialog.requireView().findViewById(R.id.tv_tip)).getText().toString();
        // The reward kind is not fixed, so either of the two tips is accepted.
        assertTrue(tip, tip.equals(context().getString(R.string.discover_exhibition_hint_reward_tip))
                || tip.equals(context().getString(R.string.discover_exhibition_ad_card_reward_tip)));
        // The claim stores the date string that TimeUtils.formatDate(0L, 3) produces, and the test
        // compares against that same call.
        assertEquals(TimeUtils.formatDate(0L, 3), PrefsUtils.getString("prefGetExhibitionRewardDate"));

        // Reopened on the same day, the counter still reads 2 / 2 but the claim is no longer
        // selected.
        HomeActivity again = open();
        assertEquals("2 / 2", text(again, R.id.tv_pumpkin_count));
        assertFalse(again.findViewById(R.id.iv_claim).isSelected());
    }

    @Test
    public void aRecreatedClaimDialogPaysNoSecondReward() {
        // The dialog is shown and the activity is then recreated, which restores the dialog. The
        // sum of hint count and ad-ticket count must be 1, so only one reward is paid across both
        // creations.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        new RewardDialogFragment().show(controller.get().getSupportFragmentManager(), "DiscoverExhibitionRewardDialog");
        ShadowLooper.idleMainLooper();
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("DiscoverExhibitionRewardDialog"));
        assertEquals(1, PrefsUtils.getInt(context(), 0, "prefHintCount")
                + PrefsUtils.getInt(context(), 0, AdTicketViewModel.PREF_AD_TICKET_COUNT));
    }

    @Test
    public void luckyFlopSpendsAFlipPerCardAndTheAdGivesAnother() {
        HomeActivity activity = open();
        // The day starts with three flips.
        assertEquals("3", text(activity, R.id.tv_count));
        assertEquals(context().getString(R.string.discover_lucky_flop_get_rare_pics_count_tips, 3),
                text(activity, R.id.tv_count_tips));

        row(activity, R.id.rv_lucky_flop, 0).performClick();
        // Advancing 3 seconds lets the flip finish. The count drops from 3 to 2, and the card
        // shows its picture's name.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("2", text(activity, R.id.tv_count));
        assertEquals("Forest Fox", ((TextView) row(activity, R.id.rv_lucky_flop, 0).findViewById(R.id.tv_name)).getText().toString());

        // A face-up card opens its task (through the rewarded ad) without spending a flip.
        row(activity, R.id.rv_lucky_flop, 0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("fox", shadowOf(activity).getNextStartedActivity().getStringExtra("task_id"));
        assertEquals("2", text(activity, R.id.tv_count));
    }

    @Test
    public void withNoFlipsLeftACardTapShowsTheToastAndTheAdAddsAFlip() {
        // Today's date with a count of 0 means no flips are left, so the watch-ad button appears.
        PrefsUtils.getPrefs(context()).edit().putString("prefDiscoverFlopDay", TimeUtils.formatDate(0L, 3))
                .putLong("prefDiscoverFlopCount", 0L).commit();
        HomeActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_watch_ad).getVisibility());
        assertEquals(context().getString(R.string.discover_lucky_flop_watch_ad_tips), text(activity, R.id.tv_count_tips));

        row(activity, R.id.rv_lucky_flop, 1).performClick();
        assertEquals(context().getString(R.string.flip_times_over_tip), ShadowToast.getTextOfLatestToast());

        // The ad adds one flip, the count becomes 1 and the watch-ad button hides again.
        activity.findViewById(R.id.iv_watch_ad).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1", text(activity, R.id.tv_count));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_watch_ad).getVisibility());
    }
}
