/*
 * Robolectric tests for the dialog-style yearly promotion. They check the price on its subscribe
 * button, which product its purchase uses, the prefs it writes depending on its source, and how
 * back and close behave. ProductConfig.INSTANCE is a shared singleton whose current sku changes
 * the product being sold, so reset() sets it back to null as well as clearing the static billing
 * lists.
 */
package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.coloring.pages.color.games.by.number.R;
import com.ixvonix.lib.PrefsUtils;
import com.ixvonix.lib.ProductConfig;

import org.json.JSONException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DialogStylePromotionActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        BillingClient.availableSkuDetails.clear();
        BillingClient.launchedFlows.clear();
        ProductConfig.INSTANCE.setCurrentSku(null);
    }

    private DialogStylePromotionActivity open(Intent intent) {
        DialogStylePromotionActivity activity = Robolectric.buildActivity(DialogStylePromotionActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Intent intent() {
        return new Intent(context, DialogStylePromotionActivity.class);
    }

    @Test
    public void showsTheYearlyPriceAndSubscribeStartsItsPurchaseFlowUnpaid() throws JSONException {
        // Only the discounted yearly product gets a price. The button caption wraps its display
        // price as "Subscribe for <price>/year".
        BillingClient.availableSkuDetails.add(new SkuDetails("{\"productId\":\"59.99usd_year_discount\",\"type\":\"subs\",\"price\":\"$59.99\",\"price_amount_micros\":59990000,\"price_currency_code\":\"USD\"}"));
        DialogStylePromotionActivity activity = open(intent().putExtra("from", "first_open"));

        TextView button = activity.findViewById(R.id.tv_subscribe_button_description);
        assertEquals("Subscribe for $59.99/year", button.getText().toString());

        activity.findViewById(R.id.cl_subscribe_button).performClick();
        // Idling after the tap lets any work the click posts finish before launchedFlows is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("59.99usd_year_discount"), BillingClient.launchedFlows);
        assertFalse(activity.isFinishing());

        // Opened with source "first_open", the screen stores a last-promotion timestamp and marks
        // the launch-time promotion as shown.
        assertNotEquals(0L, PrefsUtils.getLong(context, 0L, "prefLastChristmasPromotionTimestamp"));
        assertTrue(PrefsUtils.getBoolean(context, "prefHalloweenPromotionShownWhenLaunchApp", false));
    }

    @Test
    public void theChristmasSkuSellsTheChristmasYearlyPlan() {
        // With the Christmas yearly sku set as current, subscribe buys that product instead of the
        // discounted yearly one. Opened from "settings", the launch-time flag stays unset.
        ProductConfig.INSTANCE.setCurrentSku("39.99usd_year_xmas");
        DialogStylePromotionActivity activity = open(intent().putExtra("from", "settings"));

        activity.findViewById(R.id.cl_subscribe_button).performClick();
        assertEquals(Collections.singletonList("39.99usd_year_xmas"), BillingClient.launchedFlows);
        assertFalse(PrefsUtils.getBoolean(context, "prefHalloweenPromotionShownWhenLaunchApp", false));
    }

    @Test
    public void disableBackKeepsTheScreenAndCloseChainsToTheTaskList() {
        // disable_back blocks the system back but not the close button. Close finishes the screen
        // and, because launch_task_list_activity is set, starts the task list carrying the same
        // source.
        DialogStylePromotionActivity activity = open(intent().putExtra("disable_back", true).putExtra("launch_task_list_activity", true).putExtra("from", "vip"));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.iv_close_btn).performClick();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaintingTaskListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("vip", next.getStringExtra("from"));
    }

    @Test
    public void backClosesWithoutChainingWhenAllowed() {
        // With no extras at all, back is allowed and nothing is started after the screen finishes.
        DialogStylePromotionActivity activity = open(intent());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
