/*
 * Robolectric tests for the Christmas subscription paywall and for the factory that builds the
 * intents which open it. The factory reads static switches on AppConfig, FeatureFlags and
 * BasePromotionStoreActivity to decide which screen an intent targets, so reset() turns them all
 * off again after each test. Before a screen opens, tests add prices to
 * BillingClient.availableSkuDetails. They check purchases through the product ids appended to
 * BillingClient.launchedFlows. A typical test builds an intent, opens it through open(), taps
 * views, and then asserts on view visibility, on started intents and on stored prefs.
 */
package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.coloring.pages.color.games.by.number.R;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.PrefsUtils;
import com.ixvonix.lib.SubscriptionPlan;

import org.json.JSONException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ChristmasPromotionActivityTest {

    /**
     * The application context from Robolectric, used both to build intents and to read prefs
     * through PrefsUtils.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        // The billing lists and the store switches are static, so values left behind by one test
        // would reach the next. Clearing them gives every test no prices, no recorded purchases
        // and every switch off.
        BillingClient.availableSkuDetails.clear();
        BillingClient.launchedFlows.clear();
        BasePromotionStoreActivity.isEventStore = false;
        AppConfig.eventPropsStoreEnabled = false;
        AppConfig.commonStoreEnabled = false;
        AppConfig.christmasPromotionStoreEnabled = false;
        AppConfig.weeklyPriceShown = false;
        FeatureFlags.enableNewEventTab = false;
        FeatureFlags.halloweenStore = false;
    }

    /**
     * Builds a subscription SkuDetails from JSON with the given id, display price and amount in
     * micros, the millionths of a currency unit (4990000 is $4.99). The display string is what the
     * plan cards are expected to show.
     */
    private static SkuDetails sku(String id, String price, long micros) throws JSONException {
        return new SkuDetails("{\"productId\":\"" + id + "\",\"type\":\"subs\",\"price\":\"" + price + "\",\"price_amount_micros\":" + micros + ",\"price_currency_code\":\"USD\"}");
    }

    private ChristmasPromotionActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume. Idling the main looper
        // afterwards runs any work posted during startup before the assertions read the views.
        ChristmasPromotionActivity activity = Robolectric.buildActivity(ChristmasPromotionActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent newIntent(Context context, boolean disableBack, String highlightSku) {
        // Shorthand for the factory with no extras intent, "vip" as source and flags 0, which is
        // how most tests here open the paywall.
        return ChristmasPromotionActivity.IntentFactory.newIntent(context, disableBack, highlightSku, null, "vip", 0);
    }

    private static String target(Intent intent) {
        // Started intents are told apart by the class name of their explicit component.
        return intent.getComponent().getClassName();
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void newIntentOpensThePaywallWithItsExtras() {
        Intent extras = new Intent().putExtra("task_id", "rose");
        Intent intent = ChristmasPromotionActivity.IntentFactory.newIntent(context, true, "12.99usd_month", extras, "theme", 0);
        assertEquals(ChristmasPromotionActivity.class.getName(), target(intent));
        // The factory is expected to set immediate_result, to default launch_task_list_activity to
        // false, and to copy the entries of the extras intent (here task_id) into the intent it
        // returns.
        assertTrue(intent.getBooleanExtra("immediate_result", false));
        assertTrue(intent.getBooleanExtra("disable_back", false));
        assertEquals("theme", intent.getStringExtra("from"));
        assertFalse(intent.getBooleanExtra("launch_task_list_activity", true));
        assertEquals("12.99usd_month", intent.getStringExtra("highlight_sku"));
        assertEquals("rose", intent.getStringExtra("task_id"));

        // the screen it opens preselects that plan and keeps back
        ChristmasPromotionActivity activity = open(intent);
        // Highlight "12.99usd_month" preselects the monthly plan. With disable_back true,
        // onBackPressed leaves the paywall open.
        assertEquals(SubscriptionPlan.MONTHLY, activity.selectedPlan);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void newIntentPicksTheStoreScreenFromTheSwitches() {
        // Switches are turned on one after another and never turned off in between. Each step
        // therefore also checks that the new switch outranks every switch already on: the
        // Christmas store beats the Halloween flag, the event store flag beats both store flags,
        // the new event tab beats the plain event store, and the props store beats all of them.
        FeatureFlags.halloweenStore = true;
        assertEquals(HalloweenPromotionActivity.class.getName(), target(newIntent(context, false, null)));

        AppConfig.christmasPromotionStoreEnabled = true;
        Intent christmasStore = newIntent(context, true, "4.99usd_week");
        assertEquals(ChristmasPromotionStoreActivity.class.getName(), target(christmasStore));
        assertTrue(christmasStore.getBooleanExtra("immediate_result", false));
        // Store targets keep immediate_result, but the highlighted sku is not passed on to them.
        assertFalse(christmasStore.hasExtra("highlight_sku"));

        AppConfig.commonStoreEnabled = true;
        Intent common = newIntent(context, false, null);
        assertEquals(ChristmasPromotionStoreActivity.class.getName(), target(common));
        assertTrue(common.getBooleanExtra("immediate_result", false));

        BasePromotionStoreActivity.isEventStore = true;
        assertEquals(HalloweenPromotionStoreActivity.class.getName(), target(newIntent(context, false, null)));
        FeatureFlags.enableNewEventTab = true;
        assertEquals(EventStoreActivity.class.getName(), target(newIntent(context, false, null)));
        AppConfig.eventPropsStoreEnabled = true;
        Intent props = newIntent(context, false, "4.99usd_week");
        assertEquals(EventPropsStoreActivity.class.getName(), target(props));
        // Of all the targets here, the props store is the only one built without immediate_result.
        assertFalse(props.hasExtra("immediate_result"));
    }

    @Test
    public void defaultMaskDropsHighlightAndExtrasAndSaysVip() {
        // With this flag combination and a null source, the factory drops both the highlighted sku
        // and the copied extras, and falls back to "vip" as the source.
        Intent intent = ChristmasPromotionActivity.IntentFactory.newIntent(context, false, "4.99usd_week", new Intent().putExtra("task_id", "rose"), null, 0x8 | 0x20 | 0x40);
        assertFalse(intent.hasExtra("highlight_sku"));
        assertFalse(intent.hasExtra("task_id"));
        assertEquals("vip", intent.getStringExtra("from"));
    }

    @Test
    public void plansShowBillingPricesAndSubscribeBuysTheSelectedPlan() throws JSONException {
        // The prices are added in week, year, month order, which is not the order of the cards.
        BillingClient.availableSkuDetails.addAll(Arrays.asList(sku("4.99usd_week", "$4.99", 4990000), sku("89.99usd_year", "$89.99", 89990000), sku("12.99usd_month", "$12.99", 12990000)));
        ChristmasPromotionActivity activity = open(newIntent(context, false, null));
        View week = activity.findViewById(R.id.layout_plan_week);
        View year = activity.findViewById(R.id.layout_plan_year);
        View month = activity.findViewById(R.id.layout_plan_month);

        assertEquals("$4.99", text(week, R.id.tv_price_normal));
        assertEquals("$89.99", text(year, R.id.tv_price_selected));
        // The year card's original price matches the weekly price over 52 weeks: 4.99 × 52 =
        // 259.48.
        assertEquals("$259.48", text(year, R.id.tv_original_price_normal));
        assertEquals("$12.99", text(month, R.id.tv_price_normal));
        // While the yearly plan is selected, the caption under the button quotes the yearly price.
        assertEquals("Only $89.99", ((TextView) activity.findViewById(R.id.iv_subscribe_description)).getText().toString());

        // no highlight: yearly
        assertEquals(View.VISIBLE, year.findViewById(R.id.cl_year_selected).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_plan_content_svip).getVisibility());
        // Subscribe launches the flow for the plan currently selected. Each launch appends its
        // product id to launchedFlows in call order, which is why the final list below reads year,
        // month, week.
        activity.findViewById(R.id.cl_subscribe_button).performClick();
        assertEquals(Collections.singletonList("89.99usd_year"), BillingClient.launchedFlows);

        month.performClick();
        assertEquals(View.VISIBLE, month.findViewById(R.id.cl_month_selected).getVisibility());
        assertEquals(View.INVISIBLE, year.findViewById(R.id.cl_year_selected).getVisibility());
        // Selecting monthly marks only the month card as selected and hides the yearly caption.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_subscribe_description).getVisibility());
        activity.findViewById(R.id.cl_subscribe_button).performClick();
        week.performClick();
        assertEquals(View.VISIBLE, week.findViewById(R.id.cl_week_selected).getVisibility());
        activity.findViewById(R.id.cl_subscribe_button).performClick();
        assertEquals(Arrays.asList("89.99usd_year", "12.99usd_month", "4.99usd_week"), BillingClient.launchedFlows);
        // Launching flows does not close the paywall. By this point a nonzero last-promotion
        // timestamp has been stored.
        assertFalse(activity.isFinishing());
        assertTrue(PrefsUtils.getLong(context, 0L, "prefLastChristmasPromotionTimestamp") != 0L);
    }

    @Test
    public void weeklyPriceModeShowsPerWeekPrices() throws JSONException {
        // In weekly price mode the original-price lines show per-week figures: 89.99 / 52 = 1.7305
        // rounds to $1.73 for the year, and 12.99 / 4 = 3.2475 rounds to $3.25 for the month.
        AppConfig.weeklyPriceShown = true;
        BillingClient.availableSkuDetails.addAll(Arrays.asList(sku("89.99usd_year", "$89.99", 89990000), sku("12.99usd_month", "$12.99", 12990000)));
        ChristmasPromotionActivity activity = open(newIntent(context, false, null));
        assertEquals("$1.73/week", text(activity.findViewById(R.id.layout_plan_year), R.id.tv_original_price_selected));
        assertEquals("$3.25/week", text(activity.findViewById(R.id.layout_plan_month), R.id.tv_original_price_normal));
    }

    @Test
    public void highlightSkuPicksThePlanAndAnythingElseIsYearly() {
        // Each known plan sku selects its own plan. Any other sku, here a remove-ads product,
        // falls back to yearly.
        assertEquals(SubscriptionPlan.WEEKLY, open(newIntent(context, false, "4.99usd_week")).selectedPlan);
        assertEquals(SubscriptionPlan.MONTHLY, open(newIntent(context, false, "12.99usd_month")).selectedPlan);
        assertEquals(SubscriptionPlan.YEARLY, open(newIntent(context, false, "89.99usd_year")).selectedPlan);
        assertEquals(SubscriptionPlan.YEARLY, open(newIntent(context, false, "5.99usd_removeads")).selectedPlan);
    }

    @Test
    public void closeChainsToTheTaskListWhenAsked() {
        // Adding launch_task_list_activity after the factory overrides its false default. Close
        // then finishes the paywall and starts the task list, passing on the source "vip".
        ChristmasPromotionActivity activity = open(newIntent(context, false, null).putExtra("launch_task_list_activity", true));
        activity.findViewById(R.id.iv_close_btn).performClick();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaintingTaskListActivity.class.getName(), target(next));
        assertEquals("vip", next.getStringExtra("from"));

        ChristmasPromotionActivity plain = open(newIntent(context, false, null));
        // Without that extra, and with back allowed, back only finishes the screen and starts
        // nothing.
        plain.onBackPressed();
        assertTrue(plain.isFinishing());
        assertNull(shadowOf(plain).getNextStartedActivity());
    }
}
