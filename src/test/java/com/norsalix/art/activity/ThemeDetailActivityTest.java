/*
 * Robolectric tests that drive ThemeDetailActivity through real intents, clicks and the main
 * looper. They cover the theme header, the task grid and the unlock paths (playback, diamonds,
 * rewarded ad, promotion), along with the highlight popup, collected marks and the one-time theme
 * reward. State passes between the test and the screen only through shared preferences
 * (execute_state, search and the PrefsUtils keys) and the static RewardedAd.loadError, which
 * tearDown clears. Each test calls open() first, because it waits for the background load and lays
 * out the grid; only then do tap() and preview() find bound cells.
 */
package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.coloring.pages.color.games.by.number.R;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.ixvonix.lib.PrefsUtils;
import com.norsalix.art.activity.fragment.DiamondPurchaseDialog;
import com.norsalix.art.activity.fragment.HighlightImageFragment;
import com.norsalix.art.activity.fragment.PlaybackFragment;
import com.norsalix.art.model.PaintingTaskBrief;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/** The theme detail screen, opened with its own intent (extra_theme_id). */
@RunWith(RobolectricTestRunner.class)
public class ThemeDetailActivityTest {

    private static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Stores a task's status in the execute_state preferences before the screen opens, so the
     * screen reads it when it loads. commit() writes synchronously, so the value is already stored
     * when open() runs.
     */
    private static void putState(String taskId, String status) {
        ctx().getSharedPreferences("execute_state", 0).edit().putString(taskId, status).commit();
    }

    /** Opens the screen and waits for the theme's tasks, read off the main thread. */
    private static ThemeDetailActivity open(String themeId) throws InterruptedException {
        Intent intent = new Intent(ctx(), ThemeDetailActivity.class).putExtra("extra_theme_id", themeId);
        ThemeDetailActivity activity = Robolectric.buildActivity(ThemeDetailActivity.class, intent).setup().get();
        // Polls at most 200 times with 10 ms sleeps, about 2 s in all, until isLoading holds
        // FALSE. Sleeping gives the background read time to finish, and idle() delivers what it
        // posted. A null flag also keeps the loop going, because Boolean.FALSE.equals(null) is
        // false.
        for (int i = 0; i < 200 && !Boolean.FALSE.equals(activity.model.isLoading.getValue().getValue()); i++) {
            Thread.sleep(10);
            idle();
        }
        // One more drain runs the work posted after the flag turned false, such as adapter
        // updates.
        idle();
        RecyclerView list = activity.rvTaskList;
        // Measuring and laying out at a fixed 1080 by 4000 pixels makes the RecyclerView bind view
        // holders. Without a layout pass it has none, and preview() would get no holder back.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return activity;
    }

    private static ImageView preview(RecyclerView list, int position) {
        // Works only for a position that layout has bound; an unbound position yields no holder.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_preview);
    }

    private static void tap(ThemeDetailActivity activity, int position) {
        preview(activity.rvTaskList, position).performClick();
        // Idling after the click runs fragment transactions and posted work before the test
        // asserts.
        idle();
    }

    private static String text(ThemeDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @After
    public void tearDown() {
        // The failing-ad test sets this static field, so it is cleared here to keep the failure
        // from reaching later tests.
        RewardedAd.loadError = null;
    }

    @Test
    public void opensWithTheThemeHeaderRewardsAndGrid() throws Exception {
        ThemeDetailActivity activity = open("theme_autumn");

        assertEquals("Autumn Walk", text(activity, R.id.tv_title));
        assertEquals("Falling leaves, warm drinks and cosy evenings.", text(activity, R.id.tv_description));
        assertEquals(View.VISIBLE, activity.clReward1.getVisibility());
        // The first reward shows multiply_n formatted with 3, and the second shows the unknown
        // form until the theme is complete (compare the last test).
        assertEquals(activity.getString(R.string.multiply_n, 3), activity.tvReward1.getText().toString());
        assertEquals(activity.getString(R.string.multiply_unknown), activity.tvReward2.getText().toString());
        // theme_autumn has five tasks. Later tests show position 0 is rose, 1 is tulip and 3 is
        // fox.
        assertEquals(5, activity.rvTaskList.getAdapter().getItemCount());
        assertNotNull(preview(activity.rvTaskList, 0).getDrawable());
        // the cell's spinner goes once its picture shows
        assertEquals(View.GONE, activity.rvTaskList.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.animation_view).getVisibility());
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        assertEquals(View.GONE, activity.emptyView.getVisibility());
    }

    @Test
    public void finishesWithoutAThemeId() {
        // The intent has no extra_theme_id, so the activity finishes during setup().
        ThemeDetailActivity activity = Robolectric.buildActivity(ThemeDetailActivity.class,
                new Intent(ctx(), ThemeDetailActivity.class)).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aThemeWithoutTasksShowsTheEmptyViewAndPullToRefreshReloads() throws Exception {
        // theme_ocean loads with no tasks, so the empty view shows and pull-to-refresh stays
        // enabled.
        ThemeDetailActivity activity = open("theme_ocean");
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertTrue(activity.swipeLayout.isEnabled());

        activity.swipeLayout.setRefreshing(true);
        new com.ixvonix.lib.CallbackDispatcher(activity, 15).onRefresh();
        // The reload starts synchronously: isLoading is true right after onRefresh, before any
        // looper idle.
        assertTrue(activity.model.isLoading.getValue().getValue());
        assertEquals(View.GONE, activity.loadingView.getVisibility()); // refreshing: no extra ring
    }

    @Test
    public void tappingADoneTaskOpensItsPlayback() throws Exception {
        // Marking rose Done before opening makes cell 0 a finished task, so the tap opens playback
        // instead of an unlock flow.
        putState("rose", "Done");
        ThemeDetailActivity activity = open("theme_autumn");
        tap(activity, 0);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("task_detail_dialog") instanceof PlaybackFragment);
    }

    @Test
    public void buyingADiamondTaskSpendsThePriceAndOpensThePainting() throws Exception {
        PrefsUtils.putInt(ctx(), 25, "prefDiamondCount");
        ThemeDetailActivity activity = open("theme_autumn");
        tap(activity, 1);

        // The tap only shows the confirm dialog; no diamonds are spent until cl_diamond_confirm is
        // clicked.
        DiamondPurchaseDialog dialog = (DiamondPurchaseDialog) activity.getSupportFragmentManager().findFragmentByTag("diamond_confirm");
        dialog.requireView().findViewById(R.id.cl_diamond_confirm).performClick();
        idle();
        // 25 diamonds minus a price of 20 leaves 5, and tulip joins the unlocked set.
        assertEquals(5, PrefsUtils.getInt(ctx(), 0, "prefDiamondCount"));
        assertTrue(PrefsUtils.getStringSet(ctx(), "prefUnlockedTaskIdSet").contains("tulip"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaintingTaskActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void theDiscountHalvesThePrice() throws Exception {
        PrefsUtils.putInt(ctx(), 10, "prefDiamondCount");
        ThemeDetailActivity activity = open("theme_autumn");
        // The flag is set after open() but before the tap, so the price is read at tap time. Ten
        // diamonds fail at the full price of 20 (see the 19-diamond test) but cover the halved 10,
        // so the confirm dialog shows and no toast appears.
        activity.discountActive = true;
        tap(activity, 1);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("diamond_confirm"));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void tooFewDiamondsToastsAndOpensNothing() throws Exception {
        // Nineteen is one diamond short of the 20 price.
        PrefsUtils.putInt(ctx(), 19, "prefDiamondCount");
        ThemeDetailActivity activity = open("theme_autumn");
        tap(activity, 1);
        assertEquals(activity.getString(R.string.diamond_insufficient), ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("diamond_confirm"));
    }

    @Test
    public void aSubscriptSixTaskSendsANonVipUserToTheChristmasStore() throws Exception {
        ThemeDetailActivity activity = open("theme_autumn");
        PaintingTaskBrief task = activity.paintingTaskAdapter.getTaskAt(0);
        // The change is made on the adapter's own brief object, and the click reads subScript at
        // tap time, so no rebind is needed.
        task.subScript = 6;
        tap(activity, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChristmasPromotionActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aFreeTaskUnlocksThroughTheRewardedAdThenOpensThePainting() throws Exception {
        ThemeDetailActivity activity = open("theme_autumn");
        // Rose is neither done nor bought here, so the tap shows the watch_ad_to_unlock dialog.
        tap(activity, 0);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("watch_ad_to_unlock");
        dialog.requireView().findViewById(R.id.cl_watch_ad).performClick();
        // Eight seconds of looper time lets the delayed ad load and reward callbacks run before
        // the painting starts with task_id rose.
        ShadowLooper.idleMainLooper(8, java.util.concurrent.TimeUnit.SECONDS);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaintingTaskActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("rose", started.getStringExtra("task_id"));
    }

    @Test
    public void aFailingUnlockAdToastsAfterTheWait() throws Exception {
        // Setting this static error before opening makes the rewarded-ad load report failure.
        RewardedAd.loadError = new LoadAdError(3, "no fill");
        ThemeDetailActivity activity = open("theme_autumn");
        // Calls the unlock method directly, without the dialog.
        activity.showRewardedUnlockAd(activity, activity.paintingTaskAdapter.getTaskAt(0));
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        // No toast after 6 s but one by 8 s, so the failure toast is posted after a wait of
        // between 6 and 8 seconds of looper time.
        assertNull(ShadowToast.getLatestToast());
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(activity.getString(R.string.toast_message_unlock_fail), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theUnlockDialogsDiamondButtonSpendsTheCostAndOpensThePainting() throws Exception {
        PrefsUtils.putInt(ctx(), 19, "prefDiamondCount");
        ThemeDetailActivity activity = open("theme_autumn");
        tap(activity, 0);
        // The same button is clicked twice; the dialog survives the first, insufficient attempt.
        View useDiamonds = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("watch_ad_to_unlock")).requireView().findViewById(R.id.cl_use_diamond);
        useDiamonds.performClick();
        assertEquals(activity.getString(R.string.diamond_insufficient), ShadowToast.getTextOfLatestToast());
        // With 19 diamonds the attempt toasts and spends nothing.
        assertEquals(19, PrefsUtils.getInt(ctx(), 0, "prefDiamondCount"));

        PrefsUtils.putInt(ctx(), 25, "prefDiamondCount");
        useDiamonds.performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // After topping up to 25, the click spends 20, leaving 5, opens rose and removes the
        // unlock dialog.
        assertEquals(5, PrefsUtils.getInt(ctx(), 0, "prefDiamondCount"));
        assertEquals("rose", shadowOf(activity).getNextStartedActivity().getStringExtra("task_id"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("watch_ad_to_unlock"));
    }

    /** A long press on the fox cell (position 3): the highlight popup, as the grid's callback shows it. */
    private static HighlightImageFragment longPress(ThemeDetailActivity activity, boolean isHint) {
        // Calls the grid's callback directly with a four-int array, the fox brief at position 3,
        // and a blank 10x10 bitmap. isHint picks the hint variant of the popup.
        activity.taskClickListener.onShowHighlight(new int[]{100, 200, 300, 400}, activity.paintingTaskAdapter.getTaskAt(3), 3, true,
                Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888), isHint);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // The popup is added under the empty tag, so it is looked up with "".
        return (HighlightImageFragment) activity.getSupportFragmentManager().findFragmentByTag("");
    }

    private static void release(View view) {
        // Sends only an ACTION_UP at (5, 5) and then idles. The test relies on this touch, not a
        // click, to flip the collect state once per call.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void longPressShowsTheHighlightPopupWithRecommendationsAndACollectToggle() throws Exception {
        ThemeDetailActivity activity = open("theme_autumn");
        // A real long press on the fox cell goes through the grid's own listener, unlike
        // longPress().
        preview(activity.rvTaskList, 3).performLongClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        View popup = activity.getSupportFragmentManager().findFragmentByTag("").requireView();
        RecyclerView recommend = popup.findViewById(R.id.rv_finish_with_recommend_list);
        assertTrue(recommend.getAdapter().getItemCount() > 0);
        // The recommendation list binds its first cell with a loaded picture.
        assertNotNull(preview(recommend, 0).getDrawable());

        View collect = popup.findViewById(R.id.iv_collect);
        assertEquals(View.VISIBLE, collect.getVisibility());
        release(collect);
        // Collected ids live in the search preferences under collected_tasks: the first release
        // adds fox and the second removes it.
        assertTrue(ctx().getSharedPreferences("search", 0).getStringSet("collected_tasks", null).contains("fox"));
        release(collect);
        assertFalse(ctx().getSharedPreferences("search", 0).getStringSet("collected_tasks", null).contains("fox"));
    }

    @Test
    public void theHintPopupsGetButtonRevealsThePopup() throws Exception {
        ThemeDetailActivity activity = open("theme_autumn");
        View popup = longPress(activity, true).requireView();
        popup.findViewById(R.id.tv_get).performClick();
        idle();
        // tv_get swaps the hint panel for the normal popup content.
        assertEquals(View.GONE, popup.findViewById(R.id.cl_long_press_hint).getVisibility());
        assertEquals(View.VISIBLE, popup.findViewById(R.id.cl_container).getVisibility());
    }

    @Test
    public void collectedTasksAreMarkedWhenTheListLoads() throws Exception {
        // Seeding fox as collected before opening, the loaded brief at position 3 reports 1 and
        // the others report 0.
        ctx().getSharedPreferences("search", 0).edit().putStringSet("collected_tasks", java.util.Collections.singleton("fox")).commit();
        ThemeDetailActivity activity = open("theme_autumn");
        assertEquals(1, activity.paintingTaskAdapter.getTaskAt(3).isCollect());
        assertEquals(0, activity.paintingTaskAdapter.getTaskAt(0).isCollect());
    }

    @Test
    public void theThemeRewardOpensOnceWhenEveryTaskIsPainted() throws Exception {
        // All five autumn tasks are marked Done, so the theme counts as complete as soon as it
        // loads.
        for (String id : new String[]{"rose", "tulip", "sunflower", "fox", "owl"}) {
            putState(id, "Done");
        }
        ThemeDetailActivity first = open("theme_autumn");
        Intent started = shadowOf(first).getNextStartedActivity();
        assertEquals(ThemeRewardActivity.class.getName(), started.getComponent().getClassName());
        // The second reward switches from the unknown form to multiply_n with 1 once the theme is
        // complete.
        assertEquals(first.getString(R.string.multiply_n, 1), first.tvReward2.getText().toString());
        // Only one activity was started, so the reward opens once per open().
        assertNull(shadowOf(first).getNextStartedActivity());

        // With theme_autumn recorded in prefThemeRewardIdSet, reopening starts no reward screen.
        PrefsUtils.putStringSet(ctx(), "prefThemeRewardIdSet", java.util.Collections.singleton("theme_autumn"));
        ThemeDetailActivity second = open("theme_autumn");
        assertNull(shadowOf(second).getNextStartedActivity());
    }
}
