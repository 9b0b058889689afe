/*
 * Exercises PrincessEventFragment with Robolectric. The event is built from the princess_event
 * entry of the bundled events/events.json and shown as a dialog, and clicks drive its seven task
 * tiles, heart counter, start (draw) button and purchase and get-more buttons. Hearts and unlocked
 * task ids come from the object returned by PrincessEventInfo.Companion.getPrincessEventInfo(),
 * which tests seed before open(). BillingClient, RewardedAd and AdSwitch expose static fields that
 * tests set to steer purchases and ads, and reset() restores them after each test. The draw's
 * timer is advanced with ShadowLooper.idleMainLooper.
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

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.coloring.pages.color.games.by.number.R;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.ixvonix.lib.AdSwitch;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.PrincessEventInfo;
import com.norsalix.art.view.PrincessEventTaskView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PrincessEventFragmentTest {

    /**
     * Tile view ids in display order; index 6 is the hidden-task tile, which holds the seventh
     * catalogue task, mandala.
     */
    private static final int[] TASKS = {R.id.princess_task_1, R.id.princess_task_2, R.id.princess_task_3,
            R.id.princess_task_4, R.id.princess_task_5, R.id.princess_task_6, R.id.princess_task_hidden};

    private AppCompatActivity activity;
    private PrincessEventFragment fragment;

    @After
    public void reset() {
        // Static fields outlive a test, so each is restored here: no ad load error, ads switched
        // on, and empty flow and product lists.
        RewardedAd.loadError = null;
        AdSwitch.enabled = true;
        BillingClient.launchedFlows.clear();
        BillingClient.availableSkuDetails.clear();
    }

    /** The catalogue's event item, shown the way the events tab shows it. */
    static EventItem catalogueEvent(String id) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("events/events.json")) {
            // A Scanner with the \A delimiter returns the whole asset as a single token, which is
            // the full JSON text.
            JSONArray events = new JSONObject(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next())
                    .getJSONArray("events");
            for (int i = 0; i < events.length(); i++) {
                // Returns the first entry whose id matches, parsed with EventItem.fromJson; if
                // none matches, the test fails with the missing id as the message.
                if (events.getJSONObject(i).getString("id").equals(id)) return EventItem.fromJson(events.getJSONObject(i));
            }
        }
        throw new AssertionError(id);
    }

    private View open() throws Exception {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Each call builds a new activity and fragment from the catalogue entry, so hearts and
        // unlocks seeded beforehand are what the fragment shows when it first renders.
        fragment = PrincessEventFragment.Factory.create(catalogueEvent("princess_event"), "event");
        fragment.show(activity.getSupportFragmentManager(), "princess_event");
        idle();
        return fragment.requireView();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PrincessEventTaskView task(View root, int i) {
        return root.findViewById(TASKS[i]);
    }

    private static int hearts() {
        return PrincessEventInfo.Companion.getPrincessEventInfo().getHeartCount();
    }

    private static List<String> unlocked() {
        return PrincessEventInfo.Companion.getPrincessEventInfo().getUnlockedTaskIdList();
    }

    @Test
    public void showsTheSevenCatalogueTasksLockedWithTheEventDates() throws Exception {
        View root = open();
        String[] ids = {"rose", "tulip", "sunflower", "cat", "fox", "owl", "mandala"};
        for (int i = 0; i < 7; i++) {
            assertEquals(ids[i], task(root, i).getTaskBrief().getId());
            assertTrue(task(root, i).getLocked());
        }
        assertEquals("1/1 - 12/31", ((TextView) root.findViewById(R.id.tv_date)).getText().toString());
        // With no hearts the start button is not activated.
        assertFalse(root.findViewById(R.id.cl_floating_button_center).isActivated());
    }

    @Test
    public void purchaseShowsTheUnlockPriceFromBilling() throws Exception {
        // The price string from the unlock-all product's details is shown as given, currency sign
        // included.
        BillingClient.availableSkuDetails.add(new SkuDetails("{\"productId\":\"19.99_unlock_all_event_pics\",\"type\":\"inapp\",\"price\":\"€21.99\"}"));
        assertEquals("€21.99", ((TextView) open().findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void startWith300HeartsDrawsAndUnlocksOneTask() throws Exception {
        PrincessEventInfo.addHearts(300);
        View root = open();
        View start = root.findViewById(R.id.cl_floating_button_center);
        // 300 hearts are exactly enough: the button activates and the counter reads 300.
        assertTrue(start.isActivated());
        assertEquals("300", ((TextView) root.findViewById(R.id.tv_start_count)).getText().toString());

        start.performClick();
        // Advancing the main looper by 2100 ms lets the draw timer finish. The draw spends all 300
        // hearts and unlocks exactly one of the seven tiles, and with zero hearts left the button
        // deactivates.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        assertEquals(1, unlocked().size());
        assertEquals(0, hearts());
        int open = 0;
        for (int i = 0; i < 7; i++) if (!task(root, i).getLocked()) open++;
        assertEquals(1, open);
        assertFalse(start.isActivated());
    }

    @Test
    public void theDrawPicksOnlyTheTilesThatShow() throws Exception {
        // With five tasks already unlocked, only owl and mandala are locked. The draw lands on
        // owl, not on mandala's hidden tile, and afterwards tv_x shows the unlocked-all text.
        PrincessEventInfo.unlock(List.of("rose", "tulip", "sunflower", "cat", "fox"));
        PrincessEventInfo.addHearts(300);
        View root = open();
        root.findViewById(R.id.cl_floating_button_center).performClick();
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        assertTrue(unlocked().contains("owl"));
        assertEquals(activity.getString(R.string.princess_event_unlocked_all),
                ((TextView) root.findViewById(R.id.tv_x)).getText().toString());
    }

    @Test
    public void startNeeds300HeartsAndSomethingLocked() throws Exception {
        // 299 hearts is one short: start stays inactive and a click starts no timer.
        PrincessEventInfo.addHearts(299);
        View root = open();
        View start = root.findViewById(R.id.cl_floating_button_center);
        assertFalse(start.isActivated());
        start.performClick();
        assertFalse(fragment.isTimerRunning);

        // Hearts reach 300 but all seven tasks are now unlocked; refresh() plus an idle pushes the
        // new state to the views. Start still refuses, and the purchase button is disabled.
        PrincessEventInfo.addHearts(1);
        PrincessEventInfo.unlock(List.of("rose", "tulip", "sunflower", "cat", "fox", "owl", "mandala"));
        fragment.taskViewModel.refresh();
        idle();
        assertFalse(start.isActivated());
        start.performClick();
        assertFalse(fragment.isTimerRunning);
        assertEquals(activity.getString(R.string.princess_event_unlocked_all),
                ((TextView) root.findViewById(R.id.tv_x)).getText().toString());
        assertFalse(root.findViewById(R.id.ll_floating_button_right).isEnabled());
    }

    @Test
    public void closeIsRefusedWhileTheDrawRuns() throws Exception {
        PrincessEventInfo.addHearts(300);
        View root = open();
        // Close is clicked while the draw's timer runs, so the dialog stays; once the 2100 ms
        // pass, the same click dismisses it.
        root.findViewById(R.id.cl_floating_button_center).performClick();
        root.findViewById(R.id.iv_close).performClick();
        idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("princess_event"));

        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        root.findViewById(R.id.iv_close).performClick();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("princess_event"));
    }

    @Test
    public void purchaseStartsTheBillingFlowAndUnpaidUnlocksNothing() throws Exception {
        View root = open();
        // Purchase launches the billing flow for the unlock-all product. The flow is never
        // completed, so no task unlocks.
        root.findViewById(R.id.ll_floating_button_right).performClick();
        idle();
        assertEquals(List.of("19.99_unlock_all_event_pics"), BillingClient.launchedFlows);
        assertTrue(unlocked().isEmpty());
        assertTrue(task(root, 0).getLocked());
    }

    @Test
    public void getMoreVideoGivesHearts() throws Exception {
        View root = open();
        // The left button loads a rewarded video; a completed reward adds 100 hearts, updates the
        // counter and hides the loading view.
        root.findViewById(R.id.cl_floating_button_left).performClick();
        idle();
        assertEquals(100, hearts());
        assertEquals("100", ((TextView) root.findViewById(R.id.tv_start_count)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void getMoreWithAFailedVideoGivesNothing() throws Exception {
        View root = open();
        // Setting loadError makes the next rewarded ad load fail: no hearts, a failure toast, and
        // the loading view is hidden again.
        RewardedAd.loadError = new LoadAdError(3, "no fill");
        root.findViewById(R.id.cl_floating_button_left).performClick();
        idle();
        assertEquals(0, hearts());
        assertEquals(activity.getString(R.string.princess_event_video_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, root.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void lockedTaskTapOnlyToasts() throws Exception {
        View root = open();
        // Tapping a locked tile only shows a toast and starts no activity.
        task(root, 0).performClick();
        idle();
        assertEquals(activity.getString(R.string.constellation_locked), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unlockedTaskTapWatchesTheAdThenOpensThePainting() throws Exception {
        PrincessEventInfo.unlock(List.of("rose"));
        View root = open();
        // On an unlocked tile a rewarded ad plays first, then PaintingTaskActivity starts and the
        // task is recorded in unlockedTasks.
        task(root, 0).performClick();
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaintingTaskActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(View.GONE, root.findViewById(R.id.loading).getVisibility());
        assertEquals("rose", fragment.unlockedTasks.get(0).taskId);

        RewardedAd.loadError = new LoadAdError(3, "no fill"); // unlocked by the ad: no second ad asked
        // With rose recorded in unlockedTasks, the second tap opens the painting even though any
        // ad load would now fail.
        task(root, 0).performClick();
        idle();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unlockedTaskTapWithAFailedAdStaysClosed() throws Exception {
        PrincessEventInfo.unlock(List.of("tulip"));
        View root = open();
        RewardedAd.loadError = new LoadAdError(3, "no fill");
        // The ad fails, so the painting does not open, a reward-fail toast shows and loading is
        // hidden.
        task(root, 1).performClick();
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.toast_message_reward_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, root.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void unlockedTaskOpensAtOnceWithAdsOff() throws Exception {
        // With ads switched off the tile opens at once; the load error set below would fail any ad
        // request, so a started activity shows no ad was asked for.
        AdSwitch.enabled = false;
        PrincessEventInfo.unlock(List.of("rose"));
        View root = open();
        RewardedAd.loadError = new LoadAdError(3, "no fill"); // no ad is asked
        task(root, 0).performClick();
        idle();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }
}
