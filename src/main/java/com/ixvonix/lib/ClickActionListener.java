/*
 * Routes clicks from many unrelated views through one listener class, where the integer kind
 * chosen at construction decides how the stored target is cast and which action runs. Some kinds
 * forward the click to an ad SDK or player class, and the others act on an app activity, fragment
 * or dialog of this program. The app kinds usually call a method on the target, dismiss or finish
 * it, notify an optional listener and log an analytics event. No state is shared between listener
 * instances, and every click is handled on the spot with nothing queued.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.coloring.pages.color.games.by.number.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.norsalix.art.activity.BadgeQuestActivity;
import com.norsalix.art.activity.BasePromotionStoreActivity;
import com.norsalix.art.activity.ChristmasPromotionStoreActivity;
import com.norsalix.art.activity.CoinBonusActivity;
import com.norsalix.art.activity.DialogStylePromotionStoreActivity;
import com.norsalix.art.activity.FeedbackActivity;
import com.norsalix.art.activity.HalloweenPromotionStoreActivity;
import com.norsalix.art.activity.HintsStoreActivity;
import com.norsalix.art.activity.LogInActivity;
import com.norsalix.art.activity.PlanSelection;
import com.norsalix.art.activity.PlanSelector;
import com.norsalix.art.activity.PuzzleEventActivity;
import com.norsalix.art.activity.SearchActivity;
import com.norsalix.art.activity.fragment.BaseDialogFragment2;
import com.norsalix.art.activity.fragment.CancelableDialog;
import com.norsalix.art.activity.fragment.CheckInRewardDialog;
import com.norsalix.art.activity.fragment.DailyGuideDialog;
import com.norsalix.art.activity.fragment.DailyListFragment;
import com.norsalix.art.activity.fragment.EventFragment;
import com.norsalix.art.activity.fragment.GachaGiftDialog;
import com.norsalix.art.activity.fragment.InfoDialog;
import com.norsalix.art.activity.fragment.NoticeDialog;
import com.norsalix.art.activity.fragment.PromotionStoreFragment;
import com.norsalix.art.activity.fragment.WallpaperRedeemFragment;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import kotlin.Triple;

// Shared click listener; kind selects which target type and action handle the click.
public final class ClickActionListener implements View.OnClickListener {

    /**
     * Object the click acts on; its runtime class must match what the branch for kind casts it to,
     * or onClick throws ClassCastException.
     */
    public final Object target;
    /**
     * Selects the switch branch in onClick and is fixed at construction.
     */
    public final int kind;

    /**
     * Stores the target and the kind, with no check that the two belong together; a mismatch only
     * shows on the first click.
     */
    public ClickActionListener(Object t, int k) {
        this.kind = k;
        this.target = t;
    }

    /**
     * Each branch casts target to one type, and the Kotlin-style branches then call
     * Intrinsics.checkNotNullParameter, so a null target fails before any action runs.
     */
    @Override
    public final void onClick(View v) {
        // Kinds 7 and 8 have no case, so they and any value above 28 or below 0 reach the default
        // branch and need a NoticeDialog target.
        switch (kind) {
            // Kinds 0 to 2 and 6 pass both the target and the clicked view to a static method of
            // the target's own class.
            case 0:
                com.applovin.impl.mediation.debugger.ui.testmode.a testModeItem = (com.applovin.impl.mediation.debugger.ui.testmode.a) target;
                com.applovin.impl.mediation.debugger.ui.testmode.a.b(testModeItem, v);
                break;
            // Hands the native ad and the clicked view to MaxNativeAdView.b, so the ad SDK handles
            // the click.
            case 1:
                MaxNativeAd maxNativeAd = (MaxNativeAd) target;
                MaxNativeAdView.b(maxNativeAd, v);
                break;
            case 2:
                com.chartboost.sdk.impl.e6 chartboostView = (com.chartboost.sdk.impl.e6) target;
                com.chartboost.sdk.impl.e6.a(chartboostView, v);
                break;
            // Unlike kinds 0 to 2, this branch passes only the target and not the clicked view.
            case 3:
                com.google.android.exoplayer2.ui.d controlView = (com.google.android.exoplayer2.ui.d) target;
                com.google.android.exoplayer2.ui.d.a(controlView);
                break;
            // If the outer object's player j0 is null, the click does nothing and m stays open.
            case 4:
                com.google.android.exoplayer2.ui.d.i trackAdapter = (com.google.android.exoplayer2.ui.d.i) target;
                Player player = trackAdapter.this$0$.j0;
                if (player != null) {
                    TrackSelectionParameters trackSelectionParameters = player.getTrackSelectionParameters();
                    // Reads the player's current parameters and writes back a copy with overrides
                    // of type 3 cleared, so other settings in the parameters are kept.
                    trackAdapter.this$0$.j0.setTrackSelectionParameters(trackSelectionParameters.buildUpon().clearOverridesOfType(3).build());

                    // m is dismissed only after the new parameters are set, and only when a player
                    // exists.
                    trackAdapter.this$0$.m.dismiss();
                    break;
                }
                break;
            // Hands the click to ViewClickTarget.handleClick along with the view.
            case 5:
                ViewClickTarget clickTarget = (ViewClickTarget) target;
                ViewClickTarget.handleClick(clickTarget, v);
                break;
            case 6:
                com.inmobi.media.b2 inmobiView = (com.inmobi.media.b2) target;
                com.inmobi.media.b2.a(inmobiView, v);
                break;
            // Moves the badge pager to page 1 with smooth scrolling, unless it already shows that
            // page.
            case 9:
                BadgeQuestActivity badgeActivity = (BadgeQuestActivity) target;
                int i = BadgeQuestActivity.DEFAULT_PAGE;
                Intrinsics.checkNotNullParameter(badgeActivity, "this$0");

                ViewPager viewPager = badgeActivity.pager;
                // A pager that was never assigned throws an uninitialized-property exception here,
                // and no page change happens.
                if (viewPager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pager");
                    throw null;
                }
                if (viewPager.getCurrentItem() != 1) {
                    ViewPager viewPager2 = badgeActivity.pager;
                    if (viewPager2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pager");
                        throw null;
                    }
                    viewPager2.setCurrentItem(1, true);
                }
                break;
            // Chooses a monthly plan for the Christmas store in three tiers.
            case 10:
                ChristmasPromotionStoreActivity it = (ChristmasPromotionStoreActivity) target;
                int value = ChristmasPromotionStoreActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(it, "this$0");
                // Both the remote discount test and the store's static test flag must be true; if
                // either is false, the plain discount flag decides instead.
                boolean discountTest = AppConfig.isInDiscountTest() && BasePromotionStoreActivity.isDiscountTest;
                // Example: test flags true and false with discount enabled picks MONTHLY_DISCOUNT;
                // both test flags true picks MONTHLY_DISCOUNT_999 whatever the discount flag is.
                it.selectPlan(discountTest ? SubscriptionPlan.MONTHLY_DISCOUNT_999 : AppConfig.isDiscountEnabled() ? SubscriptionPlan.MONTHLY_DISCOUNT : SubscriptionPlan.MONTHLY);
                break;
            // Opens the promotion store dialog from the coin bonus screen when the helper allows
            // it.
            case 11:
                FragmentActivity activity = (CoinBonusActivity) target;
                String tag = CoinBonusActivity.TAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                String tag2 = PromotionStoreFragment.TAG;
                // When canShow is false no dialog appears, but the analytics event below is still
                // logged.
                if (PromotionStoreFragment.PromotionStoreHelper.canShow(activity)) {
                    FragmentManager matchParent = activity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(matchParent, "supportFragmentManager");
                    // The dialog instance is built with the argument "finish" and shown under the
                    // tag "promotion_store_dialog".
                    PromotionStoreFragment.PromotionStoreHelper.newInstance("finish").show(matchParent, "promotion_store_dialog");
                }

                Analytics.logEvent("Library_DiamondStore_onClick");
                break;
            // Starts an in-app purchase of the remove-ads product, whose SKU comes from
            // ProductConfig, with null as the third argument.
            case 12:
                BasePromotionStoreActivity that = (DialogStylePromotionStoreActivity) target;
                int code = DialogStylePromotionStoreActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(that, "this$0");

                String productId = ProductConfig.INSTANCE.getRemoveAdsSku();
                that.purchase(productId, "inapp", null);
                break;
            // Closes the feedback activity with no further action.
            case 13:
                Activity activity2 = (FeedbackActivity) target;
                String name = FeedbackActivity.TAG;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                activity2.finish();
                break;
            // Handles a click on the seven-day plan option.
            case 14:
                PlanSelector tuple3 = (PlanSelector) target;
                Triple<Integer, Integer, Integer> quad = PlanSelector.DEFAULT_VALUES;
                Intrinsics.checkNotNullParameter(tuple3, "this$0");

                // Clicks on a disabled view are ignored, so nothing is chosen or refreshed.
                if (v.isEnabled()) {
                    PlanSelection.Callback callback = tuple3.callback;
                    if (callback != null) {
                        // The callback, if one is set, is notified before the choice is recorded;
                        // the plan is then set to "7_days" and the selector redraws.
                        callback.onPlanChanged();
                    }
                    tuple3.onPlanChosen("7_days");
                    tuple3.refresh();
                }
                break;
            // Switches the Halloween store UI to the weekly plan without starting a purchase.
            case 15:
                HalloweenPromotionStoreActivity that2 = (HalloweenPromotionStoreActivity) target;
                int state = HalloweenPromotionStoreActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(that2, "this$0");
                that2.updatePlanUi(SubscriptionPlan.WEEKLY);
                break;
            // Opens a web page through an ACTION_VIEW intent, started by startActivityWithSafeDk
            // below.
            case 16:
                HintsStoreActivity app_logo = (HintsStoreActivity) target;
                int hintsCode = HintsStoreActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(app_logo, "this$0");

                try {
                    Intent intents = new Intent(Intent.ACTION_VIEW);
                    intents.setData(Uri.parse("https://docs.example/privacy.html"));
                    startActivityWithSafeDk(app_logo, intents);
                } catch (ActivityNotFoundException e) {
                    int duration = ToastUtils.defaultDuration;
                    ToastUtils.makeText(app_logo, R.string.toast_message_no_browser, 0).show();
                }
                break;
            // Closes the login activity.
            case 17:
                Activity activity3 = (LogInActivity) target;
                int requestCode = LogInActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                activity3.finish();
                break;
            // Leaves all close handling to the puzzle event activity.
            case 18:
                PuzzleEventActivity puzzleActivity = (PuzzleEventActivity) target;
                int level = PuzzleEventActivity.DEFAULT_LEVEL;
                Intrinsics.checkNotNullParameter(puzzleActivity, "this$0");
                puzzleActivity.onCloseClicked();
                break;
            // Runs the search again with the last keyword, then logs the try-again click.
            case 19:
                SearchActivity searchActivity = (SearchActivity) target;
                int jump = SearchActivity.DEFAULT_PAGE;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");

                searchActivity.search(searchActivity.lastKeyword);
                Analytics.logEvent("ErrorMessage_TryAgainButton_onClick");
                break;
            // Handles the check button of the daily guide dialog.
            case 20:
                DailyGuideDialog guideDialog = (DailyGuideDialog) target;
                int item = DailyGuideDialog.DEFAULT_STYLE;
                Intrinsics.checkNotNullParameter(guideDialog, "this$0");

                // The analytics event is skipped when the config asks for it, but the listener
                // call and dismissal below still run.
                if (!AppConfig.shouldSkipGuideEvent()) {
                    Bundle bundle = BundleUtils.bundleOf("Button", "check");
                    Unit unit = Unit.INSTANCE;
                    Analytics.logEvent(bundle, "Daily_GuideDialog_onClick");
                }
                GuideDialogListener listener = guideDialog.listener;
                if (listener != null) {
                    listener.onCheck();
                }
                // Dismissing with state loss allowed avoids an exception when the host has already
                // saved its state.
                guideDialog.dismissAllowingStateLoss();
                break;
            // Closes the calendar bottom sheet after logging the Close button with its own event
            // name.
            case 21:
                BottomSheetDialogFragment bottomSheet = (CalendarBottomSheet) target;
                boolean isShowing = CalendarBottomSheet.isShowing;
                Intrinsics.checkNotNullParameter(bottomSheet, "this$0");
                Bundle bundle2 = BundleUtils.bundleOf("button", "Close");
                Unit unit2 = Unit.INSTANCE;
                Analytics.logEvent(bundle2, "Daily_Calendar_GuideDialog_onClick");
                bottomSheet.dismissAllowingStateLoss();
                break;
            // Handles the claim button of the check-in reward dialog.
            case 22:
                CheckInRewardDialog calendarBottomSheet = (CheckInRewardDialog) target;
                int noReward = CheckInRewardDialog.NO_REWARD;
                Intrinsics.checkNotNullParameter(calendarBottomSheet, "this$0");

                // The listener, if any, gets false before the dialog is dismissed.
                CheckInRewardDialog.Listener listener2 = calendarBottomSheet.listener;
                if (listener2 != null) {
                    listener2.onResult(false);
                }
                calendarBottomSheet.dismissAllowingStateLoss();
                Bundle bundle3 = new Bundle();
                // The reward type name is read from the dialog after dismissal and sent with
                // button "claim" in the event bundle.
                bundle3.putString("type", calendarBottomSheet.getRewardTypeName());
                bundle3.putString("button", "claim");
                Unit unit3 = Unit.INSTANCE;
                Analytics.logEvent(bundle3, "CheckinEvent_DailyReward_onClick");
                break;
            // Dismisses the info dialog.
            case 23:
                BaseDialogFragment2 infoDialog = (InfoDialog) target;
                int style = InfoDialog.DEFAULT_STYLE;
                Intrinsics.checkNotNullParameter(infoDialog, "this$0");
                infoDialog.dismissAllowingStateLoss();
                break;
            // Calls the share listener when one is set and logs the share click, but unlike the
            // other dialogs it leaves the gift dialog open.
            case 24:
                GachaGiftDialog giftDialog = (GachaGiftDialog) target;
                int giftStyle = GachaGiftDialog.DEFAULT_STYLE;
                Intrinsics.checkNotNullParameter(giftDialog, "this$0");

                GachaGiftDialog.Listener giftListener = giftDialog.listener;
                if (giftListener != null) {
                    giftListener.onShare();
                }
                Bundle bundle4 = BundleUtils.bundleOf("button", "share");
                Unit unit4 = Unit.INSTANCE;
                Analytics.logEvent(bundle4, "GachaEvent_GetGiftDialog_onClick");
                break;
            // Asks the daily list to reload.
            case 25:
                DailyListFragment name2 = (DailyListFragment) target;
                String tag5 = DailyListFragment.TAG;
                Intrinsics.checkNotNullParameter(name2, "this$0");

                // The local flag is set first, so a missing view model throws only after
                // refreshRequested is already true and before the shared refresh flag is set.
                name2.refreshRequested = true;
                if (name2.dailyListViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dailyListViewModel");
                    throw null;
                }
                DailyListEvents.setRefreshNeeded(true);
                break;
            // Notifies the cancel listener, if any, then dismisses the dialog.
            case 26:
                CancelableDialog cancel = (CancelableDialog) target;
                int cancelStyle = CancelableDialog.DEFAULT_STYLE;
                Intrinsics.checkNotNullParameter(cancel, "this$0");
                CancelableDialog.Listener cancelListener = cancel.listener;
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                cancel.dismissAllowingStateLoss();
                break;
            // Starts the redeem flow with the source "redeem_wallpaper".
            case 27:
                WallpaperRedeemFragment ready = (WallpaperRedeemFragment) target;
                String tag3 = WallpaperRedeemFragment.TAG;
                Intrinsics.checkNotNullParameter(ready, "this$0");
                ready.startRedeem("redeem_wallpaper");
                break;
            // Buys the unlock-all-event-pictures product unless it is already owned.
            case 28:
                EventFragment eventFragment = (EventFragment) target;
                String tag4 = EventFragment.Companion.getTAG();
                Intrinsics.checkNotNullParameter(eventFragment, "this$0");

                // A fragment not attached to an activity gives null here, and then the click does
                // nothing.
                FragmentActivity activity4 = eventFragment.getActivity();
                if (activity4 != null) {
                    if (eventFragment.billingViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
                        throw null;
                    }

                    // The purchase check must pass the view-model initialization check first; when
                    // the item is owned, a toast is shown and no purchase starts.
                    if (BillingViewModel.hasPurchased(activity4)) {
                        int duration = ToastUtils.defaultDuration;
                        ToastUtils.makeText(activity4, R.string.toast_message_already_purchase, 0).show();
                    } else {
                        BillingViewModel billingViewModel2 = eventFragment.billingViewModel;
                        if (billingViewModel2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
                            throw null;
                        }
                        // Starts an "inapp" purchase of "19.99_unlock_all_event_pics" for the host
                        // activity.
                        billingViewModel2.purchase(activity4, "19.99_unlock_all_event_pics", "inapp");
                    }
                }
                break;
            // Covers every kind with no case of its own and dismisses the target as a
            // NoticeDialog.
            default:
                BaseDialogFragment2 noticeDialog = (NoticeDialog) target;
                int noticeStyle = NoticeDialog.DEFAULT_STYLE;
                Intrinsics.checkNotNullParameter(noticeDialog, "this$0");
                noticeDialog.dismissAllowingStateLoss();
                break;
        }
    }

    /**
     * Starts an activity through BrandSafetyUtils: it logs the call, returns at once on a null
     * intent, and passes the intent to detectAdClick before starting it.
     */
    public static void startActivityWithSafeDk(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // The intent is handed to detectAdClick before launch, and any ActivityNotFoundException
        // from startActivity goes on to the caller, as case 16 relies on.
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

}
