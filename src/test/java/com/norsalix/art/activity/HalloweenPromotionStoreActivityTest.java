/*
 * Robolectric tests drive the Halloween promotion store through its views and check what reaches
 * the billing client, the prefs and the loading overlay. Each test builds a fresh activity with
 * open(), clicks rows, drains the main looper, and asserts on view text, on visibility and on the
 * BillingClient's launchedFlows list. SKUs and the rewarded-ad load error are static and outlive
 * any one activity. reset() therefore clears them after every test, so one test's prices or
 * recorded flows never leak into the next.
 */
package com.norsalix.art.activity;

import static com.norsalix.art.activity.EventStoreActivityTest.sku;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.coloring.pages.color.games.by.number.R;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.ixvonix.lib.AdManager;
import com.ixvonix.lib.PrefsUtils;
import com.ixvonix.lib.PurchaseManager;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.view.HalloweenPromotionStoreHintsPlanView;

import org.json.JSONException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HalloweenPromotionStoreActivityTest {

    /**
     * The application context, used to read back the prefs that the activity writes.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        BillingClient.availableSkuDetails.clear();
        BillingClient.launchedFlows.clear();
        // Null lets the next rewarded ad load; the free-hints test sets an error here to force a
        // failed load.
        RewardedAd.loadError = null;
    }

    /**
     * setup() takes the activity to resumed, and the idle then runs posted work such as price
     * lookups before any assertion reads the views.
     */
    private HalloweenPromotionStoreActivity open() {
        HalloweenPromotionStoreActivity activity = Robolectric.buildActivity(HalloweenPromotionStoreActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Reads the action label of a hint-pack row; the cast throws ClassCastException if the id is
     * not a HalloweenPromotionStoreHintsPlanView.
     */
    private static String action(HalloweenPromotionStoreActivity activity, int row) {
        return ((HalloweenPromotionStoreHintsPlanView) activity.findViewById(row)).actionView.getText().toString();
    }

    @Test
    public void planRowsAndPlansShowBillingPrices() throws JSONException {
        // The SKUs must be seeded before open(), since the price query runs during startup; hint
        // packs are "inapp" and the week and year plans are "subs".
        BillingClient.availableSkuDetails.addAll(Arrays.asList(sku("1.99usd_12hints", "inapp", "$1.99"), sku("5.99usd_50hints", "inapp", "$5.99"),
                sku("29.99usd_unlimitedhints", "inapp", "$29.99"), sku("4.99usd_week", "subs", "$4.99"), sku("59.99usd_year_discount", "subs", "$59.99")));
        HalloweenPromotionStoreActivity activity = open();

        assertEquals("hints x12", ((HalloweenPromotionStoreHintsPlanView) activity.findViewById(R.id.hint_plan12)).titleView.getText().toString());
        assertEquals("$1.99", action(activity, R.id.hint_plan12));
        assertEquals("$5.99", action(activity, R.id.hint_plan50));
        assertEquals("$29.99", action(activity, R.id.hint_plan_unlimited));
        // The week price is read from tv_price_normal and the year price from tv_price_selected,
        // which fits the year plan being selected at launch, as the next test's first purchase
        // shows.
        assertEquals("$4.99", ((TextView) activity.findViewById(R.id.layout_plan_week).findViewById(R.id.tv_price_normal)).getText().toString());
        assertEquals("$59.99", ((TextView) activity.findViewById(R.id.layout_plan_year).findViewById(R.id.tv_price_selected)).getText().toString());
        // Just opening the screen records that the promotion has been shown.
        assertTrue(PrefsUtils.getBoolean(context, "prefHalloweenPromotionShownWhenLaunchApp", false));
    }

    @Test
    public void subscribeBuysTheSelectedPlanUnderTheLoadingOverlay() {
        HalloweenPromotionStoreActivity activity = open();
        View loading = activity.findViewById(R.id.loading);

        // With no plan picked, subscribe buys the preselected year plan. The overlay is visible
        // straight after the click, and only the looper idle lets the flow run and hide it.
        activity.findViewById(R.id.cl_subscribe_button).performClick();
        assertEquals(View.VISIBLE, loading.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, loading.getVisibility());

        // Picking week shows its selected state, so the next subscribe launches the week SKU and
        // launchedFlows ends as year, then week.
        View week = activity.findViewById(R.id.layout_plan_week);
        week.performClick();
        assertEquals(View.VISIBLE, week.findViewById(R.id.cl_week_selected).getVisibility());
        activity.findViewById(R.id.cl_subscribe_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("59.99usd_year_discount", "4.99usd_week"), BillingClient.launchedFlows);
    }

    @Test
    public void hintPacksAndRemoveAdsStartTheirFlowsWhichEndUnpaid() {
        HalloweenPromotionStoreActivity activity = open();
        // The looper is drained after each click, so flows launch one at a time and are recorded
        // in click order; the remove-ads row uses 6.99_remove_ads.
        for (int row : new int[]{R.id.hint_plan12, R.id.hint_plan50, R.id.hint_plan_unlimited, R.id.hint_plan_remove_ad}) {
            activity.findViewById(row).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("1.99usd_12hints", "5.99usd_50hints", "29.99usd_unlimitedhints", "6.99_remove_ads"), BillingClient.launchedFlows);
        // No purchase completes, so the hint reward animation never appears and the overlay has
        // been hidden again.
        assertEquals(View.GONE, activity.findViewById(R.id.hint_animation).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void freeHintsRowGrantsAHintForAWatchedAdOnly() {
        HalloweenPromotionStoreActivity activity = open();
        // Consumes any ad already loaded, so the next tap has to load a fresh one and hits the
        // error set below.
        AdManager.showAd(activity, "drain", PaintingTaskListFragment.DEFAULT_AD_LOCATIONS, null); // an ad an earlier test left loaded
        RewardedAd.loadError = new LoadAdError(3, "no fill");
        activity.findViewById(R.id.hint_plan_ad).performClick();
        assertEquals(0, PrefsUtils.getInt(context, 0, "prefHintCount"));
        assertEquals(View.GONE, activity.findViewById(R.id.hint_animation).getVisibility());

        // Once the error is cleared, the ad loads and is watched: the count goes from 0 to 1, and
        // the animation label is formatted with that count.
        RewardedAd.loadError = null;
        activity.findViewById(R.id.hint_plan_ad).performClick();
        assertEquals(1, PrefsUtils.getInt(context, 0, "prefHintCount"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hint_animation).getVisibility());
        assertEquals(activity.getString(R.string.achievement_task_list_get_hint_animation, 1),
                ((TextView) activity.findViewById(R.id.tv_hint_count)).getText().toString());
    }

    @Test
    public void loadingOverlaySwallowsTouchesAndTimesOut() {
        HalloweenPromotionStoreActivity activity = open();
        View loading = activity.findViewById(R.id.loading);
        activity.showLoading();
        assertEquals(View.VISIBLE, loading.getVisibility());
        // A true return means the overlay consumed the touch, so rows beneath it can't be tapped
        // while it shows.
        assertTrue(loading.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0)));

        // One millisecond short of PurchaseManager.TIMEOUT_MS the overlay stays up; the last
        // millisecond reaches the timeout and hides it, so the timer counts from showLoading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PurchaseManager.TIMEOUT_MS - 1));
        assertEquals(View.VISIBLE, loading.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void backClosesTheStore() {
        HalloweenPromotionStoreActivity activity = open();
        // Back finishes the store rather than being swallowed.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
