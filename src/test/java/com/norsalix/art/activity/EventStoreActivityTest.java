/*
 * Robolectric tests for the event store. It has two subscription cards with monthly preselected,
 * item and hint packs bought through BillingClient, and an item counter that follows prefs. The
 * counter is filled off the main thread, so count() polls instead of asserting straight after
 * opening. sku() is package-visible and static because other test classes in this package import
 * it to price their own products.
 */
package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.coloring.pages.color.games.by.number.R;
import com.ixvonix.lib.PrefsUtils;
import com.norsalix.art.view.EventStorePropsView;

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
public class EventStoreActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        // The billing lists are static and are emptied so that prices and recorded purchases stay
        // inside one test.
        BillingClient.availableSkuDetails.clear();
        BillingClient.launchedFlows.clear();
    }

    static SkuDetails sku(String id, String type, String price) throws JSONException {
        // Every product gets a fixed 1000000 micros, one US dollar. Only the id, the type ("subs"
        // or "inapp") and the display price vary.
        return new SkuDetails("{\"productId\":\"" + id + "\",\"type\":\"" + type + "\",\"price\":\"" + price + "\",\"price_amount_micros\":1000000,\"price_currency_code\":\"USD\"}");
    }

    private EventStoreActivity open() {
        EventStoreActivity activity = Robolectric.buildActivity(EventStoreActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The item count is read off the main thread; wait for it to reach the screen. */
    private static String count(EventStoreActivity activity, String expected) throws InterruptedException {
        TextView count = activity.findViewById(R.id.tv_props_count);
        // Polls for up to 100 rounds of a 20 ms sleep plus a main-looper idle, about 2 seconds in
        // all, and stops as soon as the text equals expected. The final text is returned either
        // way, so a timeout fails in assertEquals and shows the value actually on screen.
        for (int i = 0; i < 100 && !expected.contentEquals(count.getText()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return count.getText().toString();
    }

    private static int visibility(View card, int id) {
        return card.findViewById(id).getVisibility();
    }

    @Test
    public void cardsAndPacksShowBillingPricesAndSubscribeBuysTheSelectedCard() throws JSONException {
        BillingClient.availableSkuDetails.addAll(Arrays.asList(sku("6.99_weekly_subscribe", "subs", "$6.99"), sku("9.99usd_month_discount", "subs", "$9.99"),
                sku("0.99_2000cardprops", "inapp", "$0.99"), sku("29.99usd_unlimitedhints", "inapp", "$29.99")));
        EventStoreActivity activity = open();
        View weekly = activity.findViewById(R.id.view_subscribe_weekly);
        View monthly = activity.findViewById(R.id.view_subscribe_monthly);

        assertEquals("$6.99", ((TextView) weekly.findViewById(R.id.tv_price_normal)).getText().toString());
        assertEquals("$9.99", ((TextView) monthly.findViewById(R.id.tv_price_selected)).getText().toString());
        assertEquals("$0.99", ((EventStorePropsView) activity.findViewById(R.id.tv_props_2000)).priceView.getText().toString());
        assertEquals("$29.99", ((EventStorePropsView) activity.findViewById(R.id.tv_hint_unlimited)).priceView.getText().toString());
        // Opening the event store also marks the launch-time promotion as shown.
        assertTrue(PrefsUtils.getBoolean(context, "prefHalloweenPromotionShownWhenLaunchApp", false));

        // monthly is preselected
        assertEquals(View.VISIBLE, visibility(monthly, R.id.cl_month_selected));
        assertEquals(View.VISIBLE, visibility(weekly, R.id.cl_week_normal));
        // tv_subscribe buys the selected card: monthly at first, then weekly after the tap, which
        // is recorded as the second launched flow.
        activity.findViewById(R.id.tv_subscribe).performClick();
        assertEquals(Collections.singletonList("9.99usd_month_discount"), BillingClient.launchedFlows);

        weekly.performClick();
        assertEquals(View.VISIBLE, visibility(weekly, R.id.cl_week_selected));
        assertEquals(View.GONE, visibility(weekly, R.id.cl_week_normal));
        assertEquals(View.VISIBLE, visibility(monthly, R.id.cl_month_normal));
        assertEquals(View.GONE, visibility(monthly, R.id.cl_month_selected));
        activity.findViewById(R.id.tv_subscribe).performClick();
        assertEquals("6.99_weekly_subscribe", BillingClient.launchedFlows.get(1));
    }

    @Test
    public void packTapsStartTheirPurchaseFlowsWhichEndUnpaid() throws InterruptedException {
        // The count is stored before the screen opens, so the first value read is 120.
        PrefsUtils.putInt(context, 120, "prefEventsPropsCount");
        EventStoreActivity activity = open();
        assertEquals("120", count(activity, "120"));

        int[] packs = {R.id.tv_props_2000, R.id.tv_props_5000, R.id.tv_props_50000, R.id.tv_props_unlimited, R.id.tv_hints_50, R.id.tv_hint_unlimited};
        for (int id : packs) {
            activity.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The six packs map, in tap order, to six product ids.
        assertEquals(Arrays.asList("0.99_2000cardprops", "1.99_5000cardprops", "6.99_50000cardprops", "9.99_unlimitedcardprops", "3.99_50hints", "29.99usd_unlimitedhints"),
                BillingClient.launchedFlows);
        // The flows end unpaid, so the unlimited flag stays off, the packs stay enabled and the
        // count is still 120.
        assertFalse(PrefsUtils.getBoolean(context, "prefIsUnlimitedPropsCount", false));
        assertTrue(activity.findViewById(R.id.tv_props_2000).isEnabled());
        assertEquals("120", count(activity, "120"));
    }

    @Test
    public void itemCountFollowsThePrefsAndUnlimitedLocksTheItemPacks() throws InterruptedException {
        EventStoreActivity activity = open();
        // With no stored count, the counter shows 0.
        assertEquals("0", count(activity, "0"));

        // Changing the pref while the screen is open updates the counter without reopening it.
        PrefsUtils.putInt(context, 7, "prefEventsPropsCount");
        assertEquals("7", count(activity, "7"));

        // The unlimited flag overrides any stored count and shows the infinity sign.
        PrefsUtils.putBoolean(context, "prefIsUnlimitedPropsCount", true);
        assertEquals("\u221E", count(activity, "\u221E"));

        // A screen opened while unlimited is set disables the item packs, but the hint pack stays
        // enabled.
        EventStoreActivity reopened = open();
        assertEquals("\u221E", count(reopened, "\u221E"));
        assertFalse(reopened.findViewById(R.id.tv_props_2000).isEnabled());
        assertFalse(reopened.findViewById(R.id.tv_props_unlimited).isEnabled());
        assertTrue(reopened.findViewById(R.id.tv_hints_50).isEnabled());
    }
}
