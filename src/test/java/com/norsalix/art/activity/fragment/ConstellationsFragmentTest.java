/*
 * Robolectric tests for the constellations event dialog. The dialog shows twelve catalogue tasks,
 * each locked until redeemed. A redeem costs 400 stars and reveals one task, and a rewarded video
 * adds 200 stars. Unlocked tasks open behind a rewarded ad, and the gift's share and download
 * buttons stay disabled until every task is finished. Each test seeds prefs first, then calls
 * open(), then checks the views and the static ConstellationInfo.constellationInfo, which holds
 * the star balance and the redeemed set.
 */
package com.norsalix.art.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.coloring.pages.color.games.by.number.R;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.ixvonix.lib.AdSwitch;
import com.ixvonix.lib.Constellations;
import com.ixvonix.lib.PrefsUtils;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.model.ConstellationInfo;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.view.ConstellationView;
import com.norsalix.art.view.ConstellationsTaskView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ConstellationsFragmentTest {

    private AppCompatActivity activity;
    private ConstellationsFragment fragment;

    /**
     * RewardedAd.loadError and AdSwitch.enabled are static and some tests change them, so they are
     * restored after every test.
     */
    @After
    public void reset() {
        RewardedAd.loadError = null;
        AdSwitch.enabled = true;
    }

    /**
     * Shows the dialog for the "constellations_2023" event from a fresh activity. The event comes
     * from PrincessEventFragmentTest's helper. Idling commits the dialog, so requireView()
     * succeeds.
     */
    private View open() throws Exception {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = ConstellationsFragment.Companion.newInstance(
                PrincessEventFragmentTest.catalogueEvent("constellations_2023"), "event");
        fragment.show(activity.getSupportFragmentManager(), "constellations");
        idle();
        return fragment.requireView();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ConstellationsTaskView task(int slot) {
        return fragment.getConstellationTask(slot);
    }

    /**
     * Stores the enum constant names as a string set, so the order of the slots passed in does not
     * matter. Used for both the redeemed and the finished keys.
     */
    private static void seed(String key, Constellations... slots) {
        Set<String> names = new HashSet<>();
        for (Constellations c : slots) names.add(c.name());
        PrefsUtils.putStringSet(key, names);
    }

    /**
     * Writes the starting star balance that the dialog reads when it opens.
     */
    private static void stars(int count) {
        PrefsUtils.putInt(RuntimeEnvironment.getApplication(), count, "constellations_stars");
    }

    private static String starText(View root) {
        return ((TextView) root.findViewById(R.id.tv_star_count)).getText().toString();
    }

    @Test
    public void slotsShowTheTwelveCatalogueTasksLockedUntilRedeemed() throws Exception {
        seed("constellations_redeemed", Constellations.values()[2]);
        View root = open();
        assertEquals("1/1 - 12/31", ((TextView) root.findViewById(R.id.tv_date)).getText().toString());
        // Slot order follows the catalogue: slot 0 holds "rose" and slot 11 holds "galaxy".
        assertEquals("rose", task(0).getTaskBrief().getId());
        assertEquals("galaxy", task(11).getTaskBrief().getId());
        // Only values()[2] was seeded, so slot 2 is the only unlocked one. State 2 is what a
        // redeemed slot reports here, and state 0 an unredeemed one.
        for (int i = 0; i < 12; i++) assertEquals(i != 2, task(i).isLocked());
        assertEquals(2, fragment.getConstellationView(2).getState());
        assertEquals(0, fragment.getConstellationView(3).getState());
    }

    @Test
    public void redeemSpends400StarsAndRevealsOneTask() throws Exception {
        stars(400);
        View root = open();
        // A balance of exactly 400 covers the cost, so the get-more-stars button is hidden.
        assertEquals(View.GONE, root.findViewById(R.id.iv_get_more_stars).getVisibility());
        root.findViewById(R.id.tv_redeem).performClick();
        // The stored balance falls from 400 to 0 as soon as the button is tapped. The label only
        // reads "0" after the looper is advanced 8 seconds, so the label update waits for the
        // reveal.
        assertEquals(0, ConstellationInfo.constellationInfo.getStarCount());
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertEquals("0", starText(root));

        // The test does not fix which slot a redeem reveals, so it scans for the one that reports
        // state 2.
        int redeemed = -1;
        for (int i = 0; i < 12; i++) {
            if (fragment.getConstellationView(i).getState() == 2) redeemed = i;
        }
        assertTrue(redeemed >= 0);
        assertFalse(task(redeemed).isLocked());
        assertTrue(ConstellationInfo.constellationInfo.isRedeemed(Constellations.values()[redeemed]));
        assertEquals(View.VISIBLE, root.findViewById(R.id.reward_animation_view).getVisibility());
        assertTrue(root.findViewById(R.id.constellation_star).isEnabled());

        AdSwitch.enabled = false; // ads off: the revealed card opens the task at once
        root.findViewById(R.id.iv_reward_card).performClick();
        idle();
        // The intent must target PaintingTaskActivity, and tapping the card also hides the reward
        // animation.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaintingTaskActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(View.GONE, root.findViewById(R.id.reward_animation_view).getVisibility());
    }

    @Test
    public void redeemWithTooFewStarsOffersTheVideoInstead() throws Exception {
        // 399 is one star short of the cost: the button stays visible, the tap spends nothing, and
        // the video dialog opens instead.
        stars(399);
        View root = open();
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_get_more_stars).getVisibility());
        root.findViewById(R.id.tv_redeem).performClick();
        idle();
        assertEquals(399, ConstellationInfo.constellationInfo.getStarCount());
        assertNotNull(fragment.getChildFragmentManager().findFragmentByTag("constellations_event_video"));
    }

    @Test
    public void lastConstellationIsRedeemedAtOnce() throws Exception {
        Constellations[] all = Constellations.values();
        Constellations[] first11 = Arrays.copyOf(all, 11);
        // With 11 of 12 redeemed, only the last constellation remains, so the redeem lands at
        // once. The assertions below run without advancing the looper, unlike the 8-second wait in
        // the earlier redeem test.
        seed("constellations_redeemed", first11);
        stars(400);
        View root = open();
        root.findViewById(R.id.tv_redeem).performClick();
        assertTrue(ConstellationInfo.constellationInfo.isAllRedeemed());
        assertEquals(2, fragment.getConstellationView(11).getState());
        assertFalse(task(11).isLocked());
        assertEquals(View.VISIBLE, root.findViewById(R.id.reward_animation_view).getVisibility());
        assertEquals("0", starText(root));
    }

    @Test
    public void getMoreStarsVideoGives200Stars() throws Exception {
        // No balance is seeded, so the balance starts at 0 and watching the video brings it to
        // exactly 200. The video dialog then dismisses itself.
        View root = open();
        root.findViewById(R.id.iv_get_more_stars).performClick();
        idle();
        View dialog = fragment.getChildFragmentManager().findFragmentByTag("constellations_event_video").requireView();
        dialog.findViewById(R.id.tv_watch).performClick();
        idle();
        assertEquals(200, ConstellationInfo.constellationInfo.getStarCount());
        assertTrue(starText(root).contains("200"));
        assertNull(fragment.getChildFragmentManager().findFragmentByTag("constellations_event_video"));
    }

    @Test
    public void getMoreStarsWithAFailedVideoGivesNothing() throws Exception {
        View root = open();
        // tv_reward_video opens the same video dialog as iv_get_more_stars. The ad error is set
        // after the dialog is shown, so only the load for the watch tap fails.
        root.findViewById(R.id.tv_reward_video).performClick();
        idle();
        RewardedAd.loadError = new LoadAdError(3, "no fill");
        View dialog = fragment.getChildFragmentManager().findFragmentByTag("constellations_event_video").requireView();
        dialog.findViewById(R.id.tv_watch).performClick();
        idle();
        assertEquals(0, ConstellationInfo.constellationInfo.getStarCount());
        assertEquals(activity.getString(R.string.toast_message_reward_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lockedTaskTapDoesNothing() throws Exception {
        // Nothing is seeded, so slot 0 is locked and tapping it starts no activity.
        open();
        task(0).performClick();
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unlockedTaskTapWatchesTheAdThenOpensThePainting() throws Exception {
        seed("constellations_redeemed", Constellations.values()[0]);
        View root = open();
        task(0).performClick();
        idle();
        // getNextStartedActivity() removes the intent it returns, so the later check sees only the
        // intent from the second tap.
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.GONE, root.findViewById(R.id.loading).getVisibility());

        RewardedAd.loadError = new LoadAdError(3, "no fill"); // unlocked by the ad: no second ad asked
        task(0).performClick();
        idle();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unlockedTaskTapWithAFailedAdStaysClosed() throws Exception {
        // A failed ad opens nothing, shows the reward-fail toast and hides the loading view again.
        seed("constellations_redeemed", Constellations.values()[1]);
        View root = open();
        RewardedAd.loadError = new LoadAdError(3, "no fill");
        task(1).performClick();
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.toast_message_reward_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, root.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void paintedTaskTapShowsItsPlayback() throws Exception {
        seed("constellations_redeemed", Constellations.values()[0]);
        open();
        // Marking the brief Done in memory sends the tap to the playback dialog instead of the
        // painting screen.
        task(0).getTaskBrief().setExecuteStatus(ExecuteStatus.Done);
        task(0).performClick();
        idle();
        assertNotNull(fragment.getChildFragmentManager().findFragmentByTag("task_detail_dialog"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void giftIsLockedUntilEveryTaskIsFinished() throws Exception {
        Constellations[] all = Constellations.values();
        // 11 of the 12 finished is not enough, so both gift buttons stay disabled.
        seed("constellations_finished", Arrays.copyOf(all, 11));
        View root = open();
        assertFalse(root.findViewById(R.id.tv_share).isEnabled());
        assertFalse(root.findViewById(R.id.tv_download).isEnabled());
    }

    @Test
    public void finishedEventOpensTheGiftShareAndDownload() throws Exception {
        // Seeding every enum value marks all twelve tasks finished, which enables share and
        // download.
        seed("constellations_finished", Constellations.values());
        View root = open();
        assertTrue(root.findViewById(R.id.tv_share).isEnabled());
        assertTrue(root.findViewById(R.id.tv_download).isEnabled());
    }
}
