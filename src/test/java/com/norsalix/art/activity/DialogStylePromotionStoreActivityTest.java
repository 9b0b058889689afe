/*
 * Robolectric tests for a dialog-style store that lists a weekly subscription, three hint packs, a
 * hint earned from an ad, and ad removal. Prices are added to the static BillingClient lists
 * through EventStoreActivityTest.sku, and purchases are read back from launchedFlows. Further
 * tests cover where the prices sit in their rows, the terms and privacy links, close with and
 * without the task-list extra, and the disable_back switch.
 */
package com.norsalix.art.activity;

import static com.norsalix.art.activity.EventStoreActivityTest.sku;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.coloring.pages.color.games.by.number.R;
import com.ixvonix.lib.PrefsUtils;

import org.json.JSONException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogStylePromotionStoreActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        // The billing lists are static, so they are emptied after each test to keep prices and
        // recorded purchases from leaking into the next one.
        BillingClient.availableSkuDetails.clear();
        BillingClient.launchedFlows.clear();
    }

    private DialogStylePromotionStoreActivity open(Intent intent) {
        // After setup(), the main looper is idled so work posted at startup runs before views are
        // read.
        DialogStylePromotionStoreActivity activity = Robolectric.buildActivity(DialogStylePromotionStoreActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private DialogStylePromotionStoreActivity open() {
        return open(new Intent(context, DialogStylePromotionStoreActivity.class));
    }

    private static String text(DialogStylePromotionStoreActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowTheStorePrices() throws JSONException {
        // Only the weekly subscription row adds a "/week" suffix. The in-app rows show the display
        // price unchanged.
        BillingClient.availableSkuDetails.addAll(Arrays.asList(sku("4.99usd_week", "subs", "$4.99"), sku("1.99usd_12hints", "inapp", "$1.99"),
                sku("5.99usd_50hints", "inapp", "$5.99"), sku("29.99usd_unlimitedhints", "inapp", "$29.99"), sku("6.99_remove_ads", "inapp", "$6.99")));
        DialogStylePromotionStoreActivity activity = open();
        assertEquals("$4.99/week", text(activity, R.id.tv_week_subscription_price));
        assertEquals("$1.99", text(activity, R.id.tv_12_hints_price));
        assertEquals("$5.99", text(activity, R.id.tv_50_hints_price));
        assertEquals("$29.99", text(activity, R.id.tv_unlimited_hints_price));
        assertEquals("$6.99", text(activity, R.id.tv_remove_ad_price));
    }

    @Test
    public void eachRowStartsItsPurchaseWhichEndsUnpaid() {
        DialogStylePromotionStoreActivity activity = open();
        // Six rows are tapped, but only five product ids are expected, because the hint-by-ad row
        // starts no billing flow. Idling after each tap finishes any posted work before the next
        // tap.
        for (int row : new int[]{R.id.cl_subscription, R.id.cl_12_hint, R.id.cl_50_hint, R.id.cl_unlimited_hint, R.id.cl_hint_by_ad, R.id.cl_remove_ads}) {
            activity.findViewById(row).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("4.99usd_week", "1.99usd_12hints", "5.99usd_50hints", "29.99usd_unlimitedhints", "6.99_remove_ads"), BillingClient.launchedFlows);
        // None of the launched purchases closes the store.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void freeHintRowPlaysARewardedAdAndGrantsAHint() {
        // One tap moves the stored hint count from 0 to 1. No looper idle is needed, so the grant
        // happens within the click itself.
        open().findViewById(R.id.cl_hint_by_ad).performClick();
        assertEquals(1, PrefsUtils.getInt(context, 0, "prefHintCount"));
    }

    @Test
    public void eachPriceStandsBesideItsRowTitle() {
        DialogStylePromotionStoreActivity activity = open();
        for (int price : new int[]{R.id.tv_week_subscription_price, R.id.tv_12_hints_price, R.id.tv_50_hints_price, R.id.tv_unlimited_hints_price, R.id.tv_remove_ad_price}) {
            View priceView = activity.findViewById(price);
            // The row title is taken to be the first child of the price view's parent. A price
            // whose left edge lies left of the title's right edge would overlap it.
            View title = ((ViewGroup) priceView.getParent()).getChildAt(0);
            assertTrue(priceView.getLeft() >= title.getRight());
        }
    }

    @Test
    public void closeFinishesTheStore() {
        DialogStylePromotionStoreActivity activity = open();
        activity.findViewById(R.id.iv_close_btn).performClick();
        assertTrue(activity.isFinishing());
        // Without launch_task_list_activity, closing only finishes the store.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void closingFromLaunchOpensTheTaskList() {
        DialogStylePromotionStoreActivity activity = open(new Intent(context, DialogStylePromotionStoreActivity.class).putExtra("launch_task_list_activity", true));
        activity.findViewById(R.id.iv_close_btn).performClick();
        assertEquals(PaintingTaskListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void termsAndPrivacyOpenTheirPages() {
        DialogStylePromotionStoreActivity activity = open();
        activity.findViewById(R.id.tv_terms_of_service).performClick();
        // Each link starts an intent whose data string is the URL held in the matching string
        // resource.
        assertEquals(context.getString(R.string.settings_terms_url), shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.tv_private_policy).performClick();
        assertEquals(context.getString(R.string.settings_privacy_url), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backIsIgnoredOnlyWhenDisabled() {
        // disable_back blocks only the system back. With no extras, back finishes the store.
        DialogStylePromotionStoreActivity locked = open(new Intent(context, DialogStylePromotionStoreActivity.class).putExtra("disable_back", true));
        locked.onBackPressed();
        assertFalse(locked.isFinishing());
        DialogStylePromotionStoreActivity activity = open();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
