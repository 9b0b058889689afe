/*
 * Checks the Events tab of the home screen under Robolectric. Each test builds a fresh home
 * activity, taps the events tab and drains the main looper, then inspects the fragment's views,
 * started intents, child dialogs and billing calls. Tests set the static switches the tab depends
 * on (remote config values, owned purchases, the ad switch, preferences) before opening the tab.
 * reset() restores those switches after every test so one test's setting does not reach the next.
 * List rows only exist after a manual measure and layout, which the row helpers do.
 */
package com.norsalix.art.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.coloring.pages.color.games.by.number.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvonix.lib.AdSwitch;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.PrefsUtils;
import com.norsalix.art.activity.BadgeEventActivity;
import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.model.EventItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/** The Events tab of HomeActivity (EventFragment). */
@RunWith(RobolectricTestRunner.class)
public class EventFragmentTest {

    /**
     * Runs every task queued on the paused main looper, so posted clicks, fragment transactions
     * and timer callbacks finish before the assertions that follow.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static HomeActivity openTab() {
        // setup() drives the activity through create, start and resume, so the bottom tabs exist
        // before the click.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.findViewById(R.id.home_tab_event).performClick();
        // The tab switch is finished through the main looper, so it is drained before fragment()
        // looks up the EventFragment.
        idle();
        return activity;
    }

    private static EventFragment fragment(HomeActivity activity) {
        // Casts whatever sits in the home container; if the events tab had not been switched in,
        // this throws ClassCastException.
        return (EventFragment) activity.getSupportFragmentManager().findFragmentById(R.id.home_container);
    }

    private static View row(RecyclerView list, int position) {
        // Robolectric lays nothing out by itself, so the list is measured at exactly 1080 px wide
        // and at most 1200 px tall, then laid out, which binds its visible view holders; a
        // position that does not fit in that height has no holder and the call fails with a
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View row(HomeActivity activity, int listId, int position) {
        return row((RecyclerView) activity.findViewById(listId), position);
    }

    /**
     * Restores the static switches tests change: no remote values, no launched flows or owned
     * purchases, ads on, no recorded ad source.
     */
    @After
    public void reset() {
        FirebaseRemoteConfig.remoteValues.clear();
        BillingClient.launchedFlows.clear();
        BillingClient.ownedPurchases.clear();
        AdSwitch.enabled = true;
        Analytics.adSource = null;
    }

    @Test
    public void tabShowsTheNewLayoutWithPagerAndCouponButtonByDefault() {
        HomeActivity activity = openTab();
        assertTrue(fragment(activity).getNewEventUi());
        assertNotNull(activity.findViewById(R.id.view_recommend));
        assertEquals(View.GONE, activity.findViewById(R.id.cl_recommend_event_first_container).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_buy_coupon_float_button).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.event_lock_view).getVisibility());
    }

    @Test
    public void remoteFlagOffShowsTheOldLayoutAndItsListsStillFill() {
        // Set before openTab because the test expects the layout to be chosen when the fragment is
        // first built.
        FirebaseRemoteConfig.remoteValues.put("new_event_ui_enable", false);
        HomeActivity activity = openTab();
        assertFalse(fragment(activity).getNewEventUi());
        // With the old layout the pager and coupon button are absent from the hierarchy, so
        // findViewById returns null rather than a hidden view.
        assertNull(activity.findViewById(R.id.view_recommend));
        assertNull(activity.findViewById(R.id.iv_buy_coupon_float_button));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_card_event_list)).getAdapter().getItemCount());
    }

    @Test
    public void listsFillWithTheStartedEventsOfTheCatalogue() {
        HomeActivity activity = openTab();
        // Cards: the running one is the first card, the two ended ones its history.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_card_event_container).getVisibility());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_card_event_list)).getAdapter().getItemCount());
        assertEquals("Autumn Cards", ((TextView) row(activity, R.id.rv_card_event_list, 0).findViewById(R.id.tv_title)).getText().toString());
        // Puzzles: the first one (puzzle_ocean) heads the theme section; the three others started are its history.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.rv_theme_event_list)).getAdapter().getItemCount());
        // The loading indicator is gone once the lists have been filled.
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void firstCardTapShowsTheAdThenOpensTheCardEvent() {
        HomeActivity activity = openTab();
        activity.findViewById(R.id.cl_card_event_first_container).performClick();
        idle();
        // adSource records the placement of the ad that was shown; "event" proves the ad ran
        // before the card event was started.
        assertEquals("event", Analytics.adSource);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CardEventActivity.class.getName(), intent.getComponent().getClassName());
        // The started intent carries the card event's id under the "id" extra.
        assertEquals("card_garden", intent.getStringExtra("id"));
    }

    @Test
    public void withAdsOffTheEventOpensWithoutAnAd() {
        AdSwitch.enabled = false;
        HomeActivity activity = openTab();
        activity.findViewById(R.id.cl_card_event_first_container).performClick();
        idle();
        // No ad was requested, so adSource stays null, yet the same card event still opens.
        assertNull(Analytics.adSource);
        assertEquals("card_garden", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void historyRowsOpenThePrincessAndConstellationsDialogs() {
        HomeActivity activity = openTab();
        EventFragment fragment = fragment(activity);
        // Positions 1 and 2 of the theme list are history rows; each opens its own dialog as a
        // child fragment of EventFragment, looked up by tag after the looper drains.
        row(activity, R.id.rv_theme_event_list, 1).performClick();
        idle();
        assertNotNull(fragment.getChildFragmentManager().findFragmentByTag("princess_event"));
        row(activity, R.id.rv_theme_event_list, 2).performClick();
        idle();
        assertNotNull(fragment.getChildFragmentManager().findFragmentByTag("constellations"));
    }

    @Test
    public void recommendPageTapOpensTheBadgeEvent() {
        HomeActivity activity = openTab();
        EventFragment fragment = fragment(activity);
        int badge = -1;
        // Finds badge_flowers by id instead of assuming a page order; if it appears more than once
        // the last index wins.
        for (int i = 0; i < fragment.getRecommendAdapter().getItems().size(); i++) {
            if (fragment.getRecommendAdapter().getItems().get(i).getId().equals("badge_flowers")) badge = i;
        }
        ViewPager2 pager = fragment.getViewPager();
        pager.setCurrentItem(badge, false);
        idle();
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child, so the page is
        // reached through row() at the same position.
        row((RecyclerView) pager.getChildAt(0), badge).performClick();
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BadgeEventActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("badge_flowers", intent.getStringExtra("id"));
    }

    @Test
    public void lockedTabShowsTheCoverAndOpensNothing() {
        // Written before the activity is built so the fragment sees the lock when it opens.
        PrefsUtils.putBoolean(RuntimeEnvironment.getApplication(), "prefEventTabLocked", true);
        HomeActivity activity = openTab();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.event_lock_view).getVisibility());
        activity.findViewById(R.id.cl_card_event_first_container).performClick();
        idle();
        // Behind the lock cover the click starts nothing and shows no ad.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(Analytics.adSource);
    }

    @Test
    public void recommendPagerAdvancesByItselfAfterThreeSeconds() throws InterruptedException {
        HomeActivity activity = openTab();
        ViewPager2 pager = fragment(activity).getViewPager();
        // The Timer runs on its own thread in real time (every 3 s); its page move is posted to the main looper.
        int before = pager.getCurrentItem();
        // Sleeps 3.5 s, half a second past the 3 s period, so the timer fires at least once;
        // idle() then runs the page change it posted. The result depends on real time passing.
        Thread.sleep(3500);
        idle();
        assertNotEquals(before, pager.getCurrentItem());
    }

    @Test
    public void moreOpensTheHistoryDialog() {
        HomeActivity activity = openTab();
        activity.findViewById(R.id.tv_more).performClick();
        idle();
        assertNotNull(fragment(activity).getChildFragmentManager().findFragmentByTag("theme_event_history"));
    }

    @Test
    public void couponButtonStartsTheUnlockAllPurchaseWhichEndsUnpaid() {
        HomeActivity activity = openTab();
        activity.findViewById(R.id.iv_buy_coupon_float_button).performClick();
        idle();
        // launchedFlows lists the product id of each purchase flow started; exactly one entry
        // means one click led to one flow.
        assertEquals(Collections.singletonList("19.99_unlock_all_event_pics"), BillingClient.launchedFlows);
        // A flow that ends unpaid leaves no toast behind.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void couponButtonOnlyToastsWhenTheUnlockIsAlreadyBought() {
        HomeActivity activity = openTab();
        // An owned in-app purchase whose JSON names the same product id is registered after the
        // tab opens but before the click, so the click finds it and toasts instead of launching a
        // flow.
        BillingClient.ownedPurchases.put(BillingClient.SkuType.INAPP, List.of(new Purchase("{\"productId\":\"19.99_unlock_all_event_pics\"}", "")));
        activity.findViewById(R.id.iv_buy_coupon_float_button).performClick();
        idle();
        assertTrue(BillingClient.launchedFlows.isEmpty());
        assertEquals(activity.getString(R.string.toast_message_already_purchase), ShadowToast.getTextOfLatestToast());
    }
}
