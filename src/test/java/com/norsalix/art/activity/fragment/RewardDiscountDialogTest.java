/*
 * Checks RewardDiscountDialogFragment for each DiscountType: the prices and labels it shows and
 * what its buy, claim and close buttons do. show() builds a fresh activity, sets discountType on a
 * new dialog before showing it, and returns the dialog's view. Hints are read back from the
 * prefHintCount preference, and billing is steered through BillingClient's static ownedPurchases,
 * launchedFlows and availableSkuDetails, which reset() clears after each test. Without product
 * details the dialog shows fixed prices; with them it formats the micros amounts.
 */
package com.norsalix.art.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.coloring.pages.color.games.by.number.R;
import com.ixvonix.lib.PrefsUtils;
import com.ixvonix.lib.DiscountType;

import org.json.JSONException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The lucky-draw prize dialog: the prize its discount type picks, and what each button gives. */
@RunWith(RobolectricTestRunner.class)
public class RewardDiscountDialogTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private RewardDiscountDialogFragment dialog;

    @After
    public void reset() {
        BillingClient.ownedPurchases.clear();
        BillingClient.launchedFlows.clear();
        BillingClient.availableSkuDetails.clear();
    }

    private View show(DiscountType type) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        dialog = new RewardDiscountDialogFragment();
        // Set before show so the type is in place when the dialog builds its view.
        dialog.discountType = type;
        dialog.show(activity.getSupportFragmentManager(), "reward");
        idle();
        return dialog.requireView();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView text(View root, int id) {
        return root.findViewById(id);
    }

    private int hints() {
        return PrefsUtils.getInt(context, 0, "prefHintCount");
    }

    private boolean shown() {
        // False once the dialog is gone or no longer showing, which covers both a removed fragment
        // and a dismissed dialog.
        return dialog.getDialog() != null && dialog.getDialog().isShowing();
    }

    @Test
    public void fiftyHintsOfferShowsTheCutPriceAndBuyingStaysUnpaid() {
        View root = show(DiscountType.HINT_50_DISCOUNT);
        TextView oldPrice = text(root, R.id.old_price_tv);
        assertEquals("$5.99", oldPrice.getText().toString());
        assertEquals(View.VISIBLE, oldPrice.getVisibility());
        // The old price is struck through through its paint flags, not through the text.
        assertTrue((oldPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("$4.99", text(root, R.id.price_tv).getText().toString());

        root.findViewById(R.id.buy_tv).performClick();
        idle();
        // The flow is launched but never completed, so the dialog stays open and nothing is
        // granted.
        assertEquals(List.of("4.99usd_50hints"), BillingClient.launchedFlows);
        assertTrue(shown());
    }

    @Test
    public void oneHintPrizeIsClaimedOnceAndCloses() {
        View root = show(DiscountType.HINT_1);
        // The one-hint prize has no price: price_tv is INVISIBLE, so it keeps its layout space,
        // and buy becomes a double-reward button.
        assertEquals(View.INVISIBLE, root.findViewById(R.id.price_tv).getVisibility());
        assertEquals("Double rewards", text(root, R.id.buy_tv).getText().toString());
        root.findViewById(R.id.claim_tv).performClick();
        idle();
        // Claim grants exactly one hint, from 0 to 1, and closes the dialog.
        assertEquals(1, hints());
        assertFalse(shown());
    }

    @Test
    public void doubleRewardsWatchesAnAdForTwoHints() {
        View root = show(DiscountType.HINT_1);
        // With no ad load error set, the rewarded ad completes and grants 2 hints instead of 1
        // before closing.
        root.findViewById(R.id.buy_tv).performClick();
        idle();
        assertEquals(2, hints());
        assertFalse(shown());
    }

    @Test
    public void adTicketPrizeIsClaimedDirectly() {
        View root = show(DiscountType.AD_TICKET);
        root.findViewById(R.id.buy_tv).performClick();
        idle();
        // The ad ticket needs no payment: one ticket lands in prefAdTicketCount and productId is
        // set to adskipcard.
        assertEquals(1, PrefsUtils.getInt(context, 0, "prefAdTicketCount"));
        assertEquals("adskipcard", dialog.productId);
        assertFalse(shown());
    }

    @Test
    public void eachBuyButtonAsksForItsOwnProduct() {
        // Each show() builds a new activity and dialog while launchedFlows keeps every launch, so
        // the list below follows the click order.
        show(DiscountType.REMOVE_ADS).findViewById(R.id.buy_tv).performClick();
        show(DiscountType.UNLIMITED_HINT_DISCOUNT).findViewById(R.id.buy_tv).performClick();
        show(DiscountType.YEAR_SUBSCRIPTION_DISCOUNT).findViewById(R.id.buy_tv).performClick();
        View month = show(DiscountType.MONTH_SUBSCRIPTION_DISCOUNT);
        // With no product details the month offer shows its fixed price.
        assertEquals("$8.49", text(month, R.id.price_tv).getText().toString());
        month.findViewById(R.id.buy_tv).performClick();
        idle();
        assertEquals(List.of("4.99_remove_ads", "7.99usd_unlimitedhints", "47.99usd_year_discount",
                "8.49usd_month_discount"), BillingClient.launchedFlows);
    }

    @Test
    public void aSubscriberIsToldInsteadOfBuyingAgain() {
        // An owned subscription blocks both subscription offers: each tap shows a toast and
        // launches nothing, giving two toasts in all.
        BillingClient.ownedPurchases.put(BillingClient.SkuType.SUBS, List.of(new Purchase("{\"productId\":\"4.99usd_week\"}", "")));
        show(DiscountType.YEAR_SUBSCRIPTION_DISCOUNT).findViewById(R.id.buy_tv).performClick();
        idle();
        assertEquals("You are already subscribed.", ShadowToast.getTextOfLatestToast());
        show(DiscountType.MONTH_SUBSCRIPTION_DISCOUNT).findViewById(R.id.buy_tv).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(BillingClient.launchedFlows.isEmpty());
    }

    @Test
    public void offersShowTheirPricesFromBilling() throws JSONException {
        // price_amount_micros divided by 1,000,000 gives the shown price: 5990000 is $5.99 and
        // 39990000 is $39.99. The remove-ads old price comes from 6.99_remove_ads and its current
        // price from 4.99_remove_ads.
        for (String[] p : new String[][]{{"6.99_remove_ads", "inapp", "5990000"}, {"4.99_remove_ads", "inapp", "3990000"}, {"47.99usd_year_discount", "subs", "39990000"}}) {
            BillingClient.availableSkuDetails.add(new SkuDetails("{\"productId\":\"" + p[0] + "\",\"type\":\"" + p[1]
                    + "\",\"price_amount_micros\":" + p[2] + ",\"price_currency_code\":\"USD\"}"));
        }
        View removeAds = show(DiscountType.REMOVE_ADS);
        assertEquals("$5.99", text(removeAds, R.id.old_price_tv).getText().toString());
        assertEquals("$3.99", text(removeAds, R.id.price_tv).getText().toString());
        assertEquals("$39.99", text(show(DiscountType.YEAR_SUBSCRIPTION_DISCOUNT), R.id.price_tv).getText().toString());
    }

    @Test
    public void anOwnedInAppItemIsNoSubscription() {
        // An item owned under INAPP does not count as a subscription, so the year flow still
        // launches.
        BillingClient.ownedPurchases.put(BillingClient.SkuType.INAPP, List.of(new Purchase("{\"productId\":\"6.99_remove_ads\"}", "")));
        show(DiscountType.YEAR_SUBSCRIPTION_DISCOUNT).findViewById(R.id.buy_tv).performClick();
        idle();
        assertEquals(List.of("47.99usd_year_discount"), BillingClient.launchedFlows);
    }

    @Test
    public void unlimitedHintsAreNotSoldTwice() {
        // Owning 29.99usd_unlimitedhints blocks the unlimited-hints offer: a toast shows and no
        // flow launches.
        BillingClient.ownedPurchases.put(BillingClient.SkuType.INAPP, List.of(new Purchase("{\"productId\":\"29.99usd_unlimitedhints\"}", "")));
        show(DiscountType.UNLIMITED_HINT_DISCOUNT).findViewById(R.id.buy_tv).performClick();
        idle();
        assertEquals("You already have unlimited hints.", ShadowToast.getTextOfLatestToast());
        assertTrue(BillingClient.launchedFlows.isEmpty());
    }

    @Test
    public void closeButtonClosesWithoutAPrize() {
        // Close dismisses the dialog without a prize, so hints stay at 0.
        show(DiscountType.HINT_50_DISCOUNT).findViewById(R.id.close_iv).performClick();
        idle();
        assertFalse(shown());
        assertEquals(0, hints());
    }
}
