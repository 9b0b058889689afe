/*
 * Routes a view click to one of several actions, chosen by the integer type fixed at construction,
 * and casts target to the class that branch expects. Most branches dismiss a dialog, call an
 * optional listener on the target, or log an analytics event built from a Bundle. Branch 27 opens
 * a remotely configured Facebook link, partly through startActivityTracked. Any other type treats
 * target as PlayerControlView.b and forwards the click to it. Because target is cast without
 * checks, pairing a type with the wrong target fails with a ClassCastException only when the click
 * happens.
 */
package com.ixvonix.lib

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.coloring.pages.color.games.by.number.R
import com.norsalix.art.activity.fragment.AdsBreakDialog
import com.norsalix.art.activity.fragment.CallbackDialog
import com.norsalix.art.activity.fragment.CloseableFragment
import com.norsalix.art.activity.fragment.DoubleRewardAdCallback
import com.norsalix.art.activity.fragment.DoubleRewardDialog
import com.norsalix.art.activity.fragment.EventFragment
import com.norsalix.art.activity.fragment.GuideOverlayFragment
import com.norsalix.art.activity.fragment.HighlightImageFragment
import com.norsalix.art.activity.fragment.InfoDialog
import com.norsalix.art.activity.fragment.JigsawInstallGuideDialog
import com.norsalix.art.activity.fragment.MyWorksFragment
import com.norsalix.art.activity.fragment.PaintingExitDialog
import com.norsalix.art.activity.fragment.PrincessEventFragment
import com.norsalix.art.activity.fragment.PrincessEventVideoDialog
import com.norsalix.art.activity.fragment.PromotionStoreFragment
import com.norsalix.art.activity.fragment.RacingEventDialog
import com.norsalix.art.activity.fragment.RankingFragment
import com.norsalix.art.activity.fragment.RemoveMarkDialog
import com.norsalix.art.activity.fragment.SimpleTipDialog
import com.norsalix.art.activity.fragment.SyncDialogHelper
import com.norsalix.art.activity.fragment.ThemeEventHistoryDialog
import com.norsalix.art.activity.fragment.WidgetGuideDialog
import com.norsalix.art.model.NewsInfo
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.AchievementReturnDayView
import com.norsalix.art.view.ActionListAdapter
import com.norsalix.art.view.CardListAdapter
import com.norsalix.art.view.LibraryDoubleHintsView
import com.norsalix.art.view.MultipleTextViewGroup
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger
import io.bidmachine.media3.ui.PlayerControlView

/**
 * type picks the branch in onClick and so decides which class target must be. Neither can change
 * after construction, so one instance always performs the same action.
 */
class OnClickDispatcher(
    @JvmField val target: Any?,
    @JvmField val type: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val eventFragment = target as EventFragment
                val historyDialog = ThemeEventHistoryDialog.newInstance(true)
                // The dialog is added through the fragment's child manager, which nests it under
                // EventFragment rather than the activity.
                historyDialog.show(eventFragment.childFragmentManager, "theme_event_history")
            }

            1 -> {
                val exitDialog = target as PaintingExitDialog
                val bundle = Bundle()
                bundle.putString("btn_text", "cancel")
                // The event is logged before the dialog is dismissed, with the button recorded as
                // cancel.
                Analytics.logEvent(bundle, "PaintingTaskActivity_ExitWindow_onClick")
                exitDialog.dismissAllowingStateLoss()
            }

            2 -> {
                val racingDialog = target as RacingEventDialog
                // isGift decides both whether the listener's color callback runs and which event
                // name is logged. The dialog is dismissed in either case.
                if (racingDialog.isGift) {
                    racingDialog.listener?.onColorClick()
                    val bundle = Bundle()
                    bundle.putString("button", "color")
                    Analytics.logEvent(bundle, "RacingEvent_GiftDialog_onClick")
                } else {
                    val bundle = Bundle()
                    bundle.putString("button", "continue")
                    Analytics.logEvent(bundle, "RacingEvent_UnlockDialog_onClick")
                }
                racingDialog.dismissAllowingStateLoss()
            }

            3 -> {
                val closeableFragment = target as CloseableFragment
                closeableFragment.onCloseClick()
            }

            4 -> {
                val callbackDialog = target as CallbackDialog
                // The callback is optional. With none set, the click still dismisses the dialog.
                callbackDialog.callback?.onPositiveClick()
                callbackDialog.dismissAllowingStateLoss()
            }

            5 -> {
                val rewardDialog = target as DoubleRewardDialog
                val activity = rewardDialog.activity
                // activity is null when the dialog is not attached. In that case no ad is shown,
                // but the click is still logged as double.
                if (activity != null) {
                    // The loading view is made visible before the ad is requested.
                    // DoubleRewardAdCallback receives both the dialog and the activity.
                    rewardDialog.loadingView.visibility = View.VISIBLE
                    rewardDialog.rewardedAdHelper.show(activity, DoubleRewardAdCallback(rewardDialog, activity))
                }
                rewardDialog.logButtonClick("double")
            }

            6 -> {
                val highlightImageFragment = target as HighlightImageFragment
                // The shared static flag is cleared before dismissing, so code that reads
                // highlightShowing sees the highlight as gone.
                HighlightImageFragment.highlightShowing = false
                highlightImageFragment.dismissAllowingStateLoss()
            }

            7 -> {
                val guideDialog = target as JigsawInstallGuideDialog
                val bundle = Bundle()
                bundle.putString("btn_text", "cancel")
                Analytics.logEvent(bundle, "JigsawInstall_GuideDialog_onClick")
                guideDialog.dismissAllowingStateLoss()
            }

            8 -> {
                val myWorksFragment = target as MyWorksFragment
                // On page 0 the click closes the fragment. On any other page it animates back to
                // page 0 instead, so two clicks are needed from a later page.
                if (myWorksFragment.pager.currentItem == 0) {
                    myWorksFragment.close()
                } else {
                    myWorksFragment.pager.setCurrentItem(0, true)
                }
            }

            9 -> {
                val syncDialogHelper = target as SyncDialogHelper
                syncDialogHelper.dismissAllowingStateLoss()
                val bundle = Bundle()
                bundle.putString("btn", "cancel")
                // getFromPage is read after the dismiss call, so its value must stay available
                // once dismissal has started.
                bundle.putString("from", syncDialogHelper.getFromPage())
                Analytics.logEvent(bundle, "Logout_Window_onClick")
            }

            10 -> {
                val infoDialog = target as InfoDialog
                infoDialog.dismissAllowingStateLoss()
            }

            11 -> {
                val guideFragment = target as GuideOverlayFragment
                // The click is forwarded to the highlighted view, so tapping the overlay acts like
                // tapping the real button. A null targetView makes it a no-op.
                val button = guideFragment.targetView
                button?.performClick()
            }

            12 -> {
                val eventFragment = target as PrincessEventFragment
                val isTimerRunning = eventFragment.isTimerRunning
                // While the timer is running the click is ignored and the fragment stays open.
                if (!isTimerRunning) {
                    eventFragment.dismissAllowingStateLoss()
                }
            }

            13 -> {
                val videoDialog = target as PrincessEventVideoDialog
                videoDialog.dismissAllowingStateLoss()
                val bundle = Bundle()
                bundle.putString("button", "close")
                Analytics.logEvent(bundle, "PrincessEvent_VideoDialog_onClick")
            }

            14 -> {
                val promotionStoreFragment = target as PromotionStoreFragment
                // The product is looked up before the purchasing check. A purchase starts only
                // when none is in progress and the product exists and is available. The click is
                // logged whenever no purchase is in progress, even if nothing was bought.
                val merchandise = MerchandiseHelper.findMerchandise("5.99usd_2000coins")
                if (!promotionStoreFragment.isPurchasing) {
                    if (merchandise != null && merchandise.isAvailable) {
                        promotionStoreFragment.purchase(PurchaseItem("5.99usd_2000coins", "inapp", merchandise))
                    }
                    val bundle = Bundle()
                    bundle.putString("btn", "5.99")
                    // The event name is built from the fragment's prefix. For example, a prefix of
                    // Store gives Store_onClick.
                    Analytics.logEvent(bundle, "${promotionStoreFragment.eventPrefix}_onClick")
                }
            }

            15 -> {
                val myFragment = target as RankingFragment
                myFragment.scrollToTop()
                val bundle = Bundle()
                bundle.putString("page", "ranking")
                Analytics.logEvent(bundle, "ScrollToTop_Button_onClick")
            }

            16 -> {
                val tipDialog = target as SimpleTipDialog
                tipDialog.dismissAllowingStateLoss()
            }

            17 -> {
                val removeMarkDialog = target as RemoveMarkDialog
                removeMarkDialog.dismissAllowingStateLoss()
            }

            18 -> {
                val adsBreakDialog = target as AdsBreakDialog
                val mLoadingView = adsBreakDialog.loadingView
                // A visible loading view is treated as a claim already in progress, so the click
                // does nothing, not even logging.
                if (mLoadingView.getVisibility() != View.VISIBLE) {
                    val loginCallback = adsBreakDialog.adsBreakListener
                    loginCallback?.onClaim()

                    val bundle = Bundle()
                    bundle.putString("button", "Claim")
                    Analytics.logEvent(bundle, "AdsBreak_onClick")
                }
            }

            19 -> {
                val widgetGuideDialog = target as WidgetGuideDialog
                val bundle = Bundle()
                bundle.putString("Button", "close")
                Analytics.logEvent(bundle, "Widget_GuideDialog_onClick")
                widgetGuideDialog.dismiss()
            }

            20 -> {
                val returnView = target as AchievementReturnDayView
            }

            21 -> {
                val ggAdView = target as AdCardView
                // Closing is delegated to the card's listener. With no listener set, the click has
                // no effect.
                ggAdView.listener?.onCloseClick()
            }

            22 -> {
                val libraryDoubleHintsView = target as LibraryDoubleHintsView
                libraryDoubleHintsView.hideWithAnimation()
            }

            23 -> {
                val viewState = target as CardListAdapter.ViewHolder
                // The adapter's ViewHolder only forwards the click, and a null listener makes it a
                // no-op.
                viewState.listener?.onItemClick()
            }

            24 -> {
                // Here target itself may be null, and the safe call then turns the click into a
                // no-op.
                val viewState = target as ActionListAdapter.Listener?
                viewState?.onItemSelected()
            }

            25 -> {
                val multipleTextViewGroup = target as MultipleTextViewGroup
                val listener = multipleTextViewGroup.onTextClickListener
                if (listener != null) {
                    // The clicked text is taken from the view's tag, which must be a String or the
                    // cast throws.
                    listener.onTextClick(v.tag as String)
                }
            }

            26 -> {
                val item = target as NewsInfo
                // Posts whose id is the literal invalid_id are skipped. Every other post logs its
                // id as PostKey.
                if (item.id != "invalid_id") {
                    val bundle = Bundle()
                    bundle.putString("PostKey", item.id)
                    Analytics.logEvent(bundle, "Newspage_post_onClick")
                }
            }

            27 -> {
                val context = target as Context
                val manager = FirebaseRemoteConfigManager.getInstance()
                // The default must exist in the remote config's default map as a String, or the
                // cast throws. getString falls back to it when no remote value is set.
                val defaultLink = manager.defaultValues["gift_fb_group_link"] as String
                val link = manager.getString("gift_fb_group_link", defaultLink)
                run openLink@{
                    try {
                        // Without the Facebook app installed, every link, permalink or not, goes
                        // straight to FacebookHelper.openUrl.
                        if (!FacebookHelper.isFacebookInstalled(context)) {
                            FacebookHelper.openUrl(context, link)
                            return@openLink
                        }
                        if (!link.contains("permalink", false)) {
                            if (link.contains("123456789012345", false)) {
                                if (!FacebookHelper.openUrl(context, "fb://page/123456789012345")) {
                                    FacebookHelper.openUrl(context, link)
                                }
                                return@openLink
                            }
                            FacebookHelper.openUrl(context, link)
                            return@openLink
                        }
                    } catch (e: ActivityNotFoundException) {
                        // When no activity can handle the URL, a no-browser toast is shown and the
                        // in-app launch below is skipped.
                        ToastUtils.makeText(context, R.string.toast_message_no_browser, 0).show()
                        return@openLink
                    }
                    // Permalinks are opened directly in the Facebook app
                    try {
                        // This point is reached only for permalink links with the app installed.
                        // setPackage pins the VIEW intent to that app, and any exception from the
                        // launch is swallowed.
                        val intent = Intent()
                        intent.action = "android.intent.action.VIEW"
                        intent.data = Uri.parse(link)
                        intent.setPackage("com.facebook.katana")
                        startActivityTracked(context, intent)
                    } catch (e: Exception) {
                    }
                }
                // This event is logged on every click of this branch, whichever path ran and
                // whether or not a link opened.
                Analytics.logEvent("Facebook_Giftbutton_onClick")
            }

            28 -> {
                val viewState = target as HintPopup.Listener?
                viewState?.onHintClick()
            }

            else -> {
                // Any type not matched above, including negative values or values above 28,
                // reaches this branch. It casts target and hands it, with the clicked view, to
                // PlayerControlView.b.f.
                PlayerControlView.b.f(target as PlayerControlView.b, v)
            }
        }
    }

    companion object {
        @JvmStatic
        fun startActivityTracked(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            context.startActivity(intent)
        }
    }
}
