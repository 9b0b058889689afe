/*
 * Checks the badge event screen, which loads an event by id on a worker thread and shows its six
 * tasks as tiles. A task counts as finished when the execute_state preferences hold "Done" for its
 * id. Share and download are enabled only when all six tasks are finished or the user owns a
 * subscription. An unknown id shows a toast and closes the screen, and a missing id closes it with
 * no toast. open polls until the load result reaches the main thread.
 */
package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.coloring.pages.color.games.by.number.R;
import com.norsalix.art.view.BadgeEventTaskView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The badge event screen, as the Events tab launches it (extra "id"). */
@RunWith(RobolectricTestRunner.class)
public class BadgeEventActivityTest {

    /**
     * Task ids in the order the six tiles are expected to show them.
     */
    private static final String[] TASKS = {"rose", "tulip", "sunflower", "cat", "fox", "owl"};
    /**
     * Tile view ids, matched to TASKS by index.
     */
    private static final int[] TILES = {R.id.badge_event_task_1, R.id.badge_event_task_2, R.id.badge_event_task_3,
            R.id.badge_event_task_4, R.id.badge_event_task_5, R.id.badge_event_task_6};

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static void putDone(String... taskIds) {
        for (String id : taskIds) {
            // commit() writes at once, so the state is stored before the screen is opened.
            context().getSharedPreferences("execute_state", 0).edit().putString(id, "Done").commit();
        }
    }

    /** Opens the screen for event id and waits for the event load (it runs on a worker thread). */
    private static ActivityController<BadgeEventActivity> open(String id) throws InterruptedException {
        Intent intent = new Intent(context(), BadgeEventActivity.class).putExtra("id", id).putExtra("extra_from", "event");
        ActivityController<BadgeEventActivity> controller = Robolectric.buildActivity(BadgeEventActivity.class, intent).setup();
        BadgeEventActivity activity = controller.get();
        // The loop waits up to 100 rounds of 20 ms, about two seconds, and stops early once the
        // event is set or the screen is finishing. Each round idles the main looper so a result
        // posted from the worker thread can be delivered.
        for (int i = 0; i < 100 && activity.eventInfo == null && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return controller;
    }

    @After
    public void reset() {
        // The owned purchases are static, so they are cleared after each test.
        BillingClient.ownedPurchases.clear();
    }

    @Test
    public void eventLoadsIntoSixTilesWithShareAndDownloadDisabled() throws InterruptedException {
        BadgeEventActivity activity = open("badge_flowers").get();
        // The set stores each tile's top-left corner, so tiles drawn on top of each other would
        // count once.
        java.util.Set<String> spots = new java.util.HashSet<>();
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        for (int i = 0; i < TILES.length; i++) {
            BadgeEventTaskView tile = activity.findViewById(TILES[i]);
            assertEquals(TASKS[i], tile.getTask().getId());
            assertFalse(tile.isSelected());
            spots.add(tile.getLeft() + "," + tile.getTop());
        }
        assertEquals(6, spots.size()); // six tiles, six places
        assertFalse(activity.findViewById(R.id.v_share).isEnabled());
        assertFalse(activity.findViewById(R.id.v_download).isEnabled());
    }

    @Test
    public void unknownEventToastsAndCloses() throws InterruptedException {
        BadgeEventActivity activity = open("no_such_event").get();
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.toast_message_failed_to_fetch_picture), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAnEventIdTheScreenClosesAtOnce() {
        BadgeEventActivity activity = Robolectric.buildActivity(BadgeEventActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        // Closing for a missing id shows no toast, unlike an unknown id.
        assertEquals(null, ShadowToast.getLatestToast());
    }

    @Test
    public void allSixFinishedEnablesShareAndDownload() throws InterruptedException {
        // Five of six are finished, so the first tile is selected but share stays off.
        putDone("rose", "tulip", "sunflower", "cat", "fox");
        BadgeEventActivity partly = open("badge_flowers").get();
        assertTrue(((BadgeEventTaskView) partly.findViewById(R.id.badge_event_task_1)).isSelected());
        assertFalse(partly.findViewById(R.id.v_share).isEnabled());

        // With the sixth finished, a freshly opened screen enables both buttons.
        putDone("owl");
        BadgeEventActivity activity = open("badge_flowers").get();
        assertTrue(activity.findViewById(R.id.v_share).isEnabled());
        assertTrue(activity.findViewById(R.id.v_download).isEnabled());
    }

    @Test
    public void returningAfterPaintingTheLastTaskEnablesShare() throws InterruptedException {
        putDone("rose", "tulip", "sunflower", "cat", "fox");
        ActivityController<BadgeEventActivity> controller = open("badge_flowers");
        putDone("owl");
        // Going through pause, stop, restart, start and resume makes the open screen read the task
        // states again and pick up the newly finished task.
        controller.pause().stop().restart().start().resume();
        assertTrue(controller.get().findViewById(R.id.v_share).isEnabled());
    }

    @Test
    public void premiumUserHasShareAndDownloadWithoutFinishing() throws InterruptedException {
        // A subscription purchase whose product id appears in its JSON is enough to enable both
        // buttons.
        BillingClient.ownedPurchases.put(BillingClient.SkuType.SUBS, List.of(new Purchase("{\"productId\":\"89.99usd_year\"}", "")));
        BadgeEventActivity activity = open("badge_flowers").get();
        assertTrue(activity.findViewById(R.id.v_share).isEnabled());
        assertTrue(activity.findViewById(R.id.v_download).isEnabled());
    }

    @Test
    public void tileTapShowsTheVideoThenOpensItsTask() throws InterruptedException {
        BadgeEventActivity activity = open("badge_flowers").get();
        activity.findViewById(R.id.badge_event_task_2).performClick();
        // Idling runs what the tap posted, so the painting screen has been started before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaintingTaskActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("tulip", intent.getStringExtra("task_id"));
        // The loading view is hidden again once the task screen is started.
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void closeFinishes() throws InterruptedException {
        BadgeEventActivity activity = open("badge_flowers").get();
        activity.findViewById(R.id.v_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
