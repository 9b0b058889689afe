/*
 * Robolectric tests for the Halloween promotion screen and its store banner. The highlight_sku
 * extra picks the plan, and the discounted yearly plan is used when it names no known plan. Static
 * DeviceUtils switches force Halloween pricing or show the remove-ads row, and reset() clears them
 * along with the billing lists and the Halloween store flag. The last two tests work on
 * StoreBannerView directly: StoreBannerRefreshTask posts a new selection of shown tasks to the
 * main thread, and BannerTaskFilter, wrapped in LiveDataObserverWrapper, decides which past tasks
 * the banner receives.
 */
package com.norsalix.art.activity;

import static com.norsalix.art.activity.EventStoreActivityTest.sku;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.paging.PagedList;

import com.android.billingclient.api.BillingClient;
import com.coloring.pages.color.games.by.number.R;
import com.ixvonix.lib.DeviceUtils;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.PrefsUtils;
import com.ixvonix.lib.Resource;
import com.ixvonix.lib.StoreBannerRefreshTask;
import com.ixvonix.lib.SubscriptionPlan;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.repository.DailyTaskRepository;
import com.norsalix.art.view.PromotionRemoveAdsView;
import com.norsalix.art.view.StoreBannerView;

import org.json.JSONException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HalloweenPromotionActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        BillingClient.availableSkuDetails.clear();
        BillingClient.launchedFlows.clear();
        DeviceUtils.halloweenPricingForced = false;
        DeviceUtils.removeAdsOfferEnabled = false;
        FeatureFlags.halloweenStore = false;
    }

    private HalloweenPromotionActivity open(Intent intent) {
        HalloweenPromotionActivity activity = Robolectric.buildActivity(HalloweenPromotionActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Intent intent() {
        return new Intent(context, HalloweenPromotionActivity.class);
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void plansShowBillingPricesAndSubscribeBuysTheHighlightedPlan() throws JSONException {
        // Both yearly products get prices. The discounted one is what the year card sells, and the
        // regular one appears as its original price with a "/year" suffix.
        BillingClient.availableSkuDetails.addAll(Arrays.asList(sku("4.99usd_week", "subs", "$4.99"), sku("59.99usd_year_discount", "subs", "$59.99"),
                sku("89.99usd_year", "subs", "$89.99"), sku("9.99usd_month_discount", "subs", "$9.99")));
        HalloweenPromotionActivity activity = open(intent().putExtra("from", "openscreen"));

        View year = activity.findViewById(R.id.layout_plan_year);
        assertEquals("$4.99", text(activity.findViewById(R.id.layout_plan_week), R.id.tv_price_normal));
        assertEquals("$59.99", text(year, R.id.tv_price_selected));
        assertEquals("$89.99/year", text(year, R.id.tv_original_price_selected));
        assertEquals("$9.99", text(activity.findViewById(R.id.layout_plan_month), R.id.tv_price_normal));
        // The caption quotes the discounted yearly price.
        assertEquals("Only $59.99", activity.tvSubscribeBtnDescription.getText().toString());

        // no highlight_sku: the regular yearly plan
        assertEquals(View.VISIBLE, year.findViewById(R.id.cl_year_selected).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_plan_content_year).getVisibility());
        activity.findViewById(R.id.cl_subscribe_button).performClick();
        // With no highlight, subscribe buys the discounted yearly product.
        assertEquals(Collections.singletonList("59.99usd_year_discount"), BillingClient.launchedFlows);
        assertFalse(activity.isFinishing());

        // Source "openscreen" sets the launch-time flag. The "settings" source in the next test
        // leaves it unset.
        assertTrue(PrefsUtils.getLong(context, 0L, "prefLastChristmasPromotionTimestamp") != 0L);
        assertTrue(PrefsUtils.getBoolean(context, "prefHalloweenPromotionShownWhenLaunchApp", false));
    }

    @Test
    public void highlightSkuPreselectsAndATapSelectsAnotherPlan() {
        HalloweenPromotionActivity activity = open(intent().putExtra("highlight_sku", "4.99usd_week").putExtra("from", "settings"));
        View week = activity.findViewById(R.id.layout_plan_week);
        View month = activity.findViewById(R.id.layout_plan_month);
        assertEquals(View.VISIBLE, week.findViewById(R.id.cl_week_selected).getVisibility());
        // With weekly selected, the caption under the button is hidden.
        assertEquals(View.GONE, activity.tvSubscribeBtnDescription.getVisibility());
        assertFalse(PrefsUtils.getBoolean(context, "prefHalloweenPromotionShownWhenLaunchApp", false));

        month.performClick();
        assertEquals(View.VISIBLE, month.findViewById(R.id.cl_month_selected).getVisibility());
        assertEquals(View.INVISIBLE, week.findViewById(R.id.cl_week_selected).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_plan_content_month).getVisibility());
        activity.findViewById(R.id.cl_subscribe_button).performClick();
        assertEquals(Collections.singletonList("9.99usd_month_discount"), BillingClient.launchedFlows);
    }

    @Test
    public void eachHighlightSkuMapsToItsPlan() {
        // Each pair is a highlighted sku and the plan name it should select. valueOf throws if a
        // name is not a SubscriptionPlan constant. The sku is passed as the assertion message, so
        // a failure names its case, and "unknown" shows the fallback to YEARLY_DISCOUNT.
        String[][] cases = {{"9.99usd_year_discount", "YEARLY_XMAS_DISCOUNT"}, {"5.99usd_month_discount", "MONTHLY_XMAS_DISCOUNT"},
                {"9.99usd_month_discount", "MONTHLY_DISCOUNT"}, {"39.99usd_year", "YEARLY_DISCOUNT_3999"}, {"39.99usd_year_xmas", "YEARLY_XMAS_DISCOUNT_3999"},
                {"59.99usd_year_discount", "YEARLY_DISCOUNT"}, {"4.99usd_week", "WEEKLY"}, {"unknown", "YEARLY_DISCOUNT"}};
        for (String[] c : cases) {
            assertEquals(c[0], SubscriptionPlan.valueOf(c[1]), open(intent().putExtra("highlight_sku", c[0])).currentPlan);
        }
        // a plan with no card of its own leaves the cards as the layout has them
        HalloweenPromotionActivity xmasMonthly = open(intent().putExtra("highlight_sku", "5.99usd_month_discount"));
        assertEquals(View.INVISIBLE, xmasMonthly.findViewById(R.id.layout_plan_year).findViewById(R.id.cl_year_selected).getVisibility());
        assertEquals(View.INVISIBLE, xmasMonthly.findViewById(R.id.layout_plan_month).findViewById(R.id.cl_month_selected).getVisibility());
    }

    @Test
    public void halloweenPricingShowsTheHalloweenYearlyCardAndItsPrice() throws JSONException {
        // Forcing Halloween pricing swaps the regular year card for the Halloween card. The
        // regular card is INVISIBLE rather than GONE, so it still takes up its space in the
        // layout.
        DeviceUtils.halloweenPricingForced = true;
        BillingClient.availableSkuDetails.add(sku("39.99usd_year", "subs", "$39.99"));
        HalloweenPromotionActivity activity = open(intent());

        View halloweenYear = activity.findViewById(R.id.layout_plan_year_halloween);
        assertEquals(View.VISIBLE, halloweenYear.getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.layout_plan_year).getVisibility());
        assertEquals(View.VISIBLE, halloweenYear.findViewById(R.id.cl_year_selected).getVisibility());
        assertEquals("$39.99", text(halloweenYear, R.id.tv_price_selected));
        assertEquals("Only $39.99", activity.tvSubscribeBtnDescription.getText().toString());
        activity.findViewById(R.id.cl_subscribe_button).performClick();
        assertEquals(Collections.singletonList("39.99usd_year"), BillingClient.launchedFlows);
    }

    @Test
    public void removeAdsRowShowsItsPriceAndBuysTheItem() throws JSONException {
        // The remove-ads row is shown only when its offer is switched on. Its tap starts the
        // in-app flow for that product.
        DeviceUtils.removeAdsOfferEnabled = true;
        BillingClient.availableSkuDetails.add(sku("6.99_remove_ads", "inapp", "$6.99"));
        HalloweenPromotionActivity activity = open(intent());

        PromotionRemoveAdsView removeAds = activity.findViewById(R.id.remove_ad);
        assertEquals(View.VISIBLE, removeAds.getVisibility());
        assertEquals("$6.99", removeAds.priceView.getText().toString());
        removeAds.performClick();
        assertEquals(Collections.singletonList("6.99_remove_ads"), BillingClient.launchedFlows);
    }

    @Test
    public void disableBackKeepsTheScreenAndCloseChainsToTheTaskList() {
        // disable_back blocks the system back but not close, which finishes the screen and opens
        // the task list because launch_task_list_activity is set.
        HalloweenPromotionActivity activity = open(intent().putExtra("disable_back", true).putExtra("launch_task_list_activity", true));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.iv_close_btn).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(PaintingTaskListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        HalloweenPromotionActivity plain = open(intent());
        plain.onBackPressed();
        assertTrue(plain.isFinishing());
        assertNull(shadowOf(plain).getNextStartedActivity());
    }

    @Test
    public void storeBannerShowsTasksAndRefreshesOnTheMainThread() {
        HalloweenPromotionActivity activity = open(intent());
        StoreBannerView banner = activity.findViewById(R.id.store_banner_view);
        // The banner shows exactly SHOWN_COUNT tasks, with one child view for each.
        List<PaintingTaskBrief> shown = banner.getShownTasks();
        assertEquals(StoreBannerView.SHOWN_COUNT, shown.size());
        assertEquals(StoreBannerView.SHOWN_COUNT, banner.getChildCount());

        // run() on its own leaves the same list object in place. The banner holds a new list only
        // after the main looper idles, and that list has the same size and is drawn from the
        // banner's full task list.
        new StoreBannerRefreshTask(banner).run();
        assertSame(shown, banner.getShownTasks());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(shown, banner.getShownTasks());
        assertEquals(StoreBannerView.SHOWN_COUNT, banner.getShownTasks().size());
        assertTrue(banner.tasks.containsAll(banner.getShownTasks()));
    }

    @Test
    public void bannerFilterGivesTheBannerItsFinishedPicturesOnceThereAreThree() {
        StoreBannerView banner = new StoreBannerView(context, null);
        // The first four past tasks are given a finished preview, and the second also gets task
        // type 1.
        PagedList<PaintingTaskBrief> past = new DailyTaskRepository(context).loadPastTaskPagedList();
        for (int i = 0; i < 4; i++) {
            past.get(i).setPreviewFinish("finished.png");
        }
        past.get(1).setTaskType(1);
        // Resource.Companion.success wraps the paged list as the value the observer receives. The
        // banner ends up with exactly tasks 0, 2 and 3 in that order, so the finished type-1 task
        // is left out.
        new LiveDataObserverWrapper(new BannerTaskFilter(banner)).onChanged(Resource.Companion.success(past));
        assertEquals(Arrays.asList(past.get(0), past.get(2), past.get(3)), banner.tasks);
    }
}
