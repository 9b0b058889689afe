/*
 * Dispatches one View click to one of the numbered branches 0 to 19, chosen by the actionId fixed
 * at construction; any other id falls through to the NewImageList view-holder branch. Each branch
 * casts host and payload to the types it expects, then does its UI work (calling a listener,
 * starting an activity, switching a tab, dismissing a dialog) and usually logs an analytics event.
 * The listener keeps no mutable state of its own, and whatever it reads or changes lives on the
 * host or payload object. Activity launches from fragments go through the two companion helpers,
 * which stop on a null intent and pass the intent to BrandSafetyUtils.detectAdClick before
 * starting it.
 */
package com.ixvonix.lib

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coloring.pages.color.games.by.number.R
import com.paintColor.calendarview.weiget.CalendarView
import com.norsalix.art.activity.AchievementActivity
import com.norsalix.art.activity.BadgeEventActivity
import com.norsalix.art.activity.BadgeEventDownloadJob
import com.norsalix.art.activity.CardEventActivity
import com.norsalix.art.activity.CheckInController
import com.norsalix.art.activity.ChristmasPromotionActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.fragment.AnimEffectSettingsDialog
import com.norsalix.art.activity.fragment.BadgeEventGuideDialog
import com.norsalix.art.activity.fragment.CardEventGuideDialog
import com.norsalix.art.activity.fragment.DiscoverFragment
import com.norsalix.art.activity.fragment.EasterEventFragment
import com.norsalix.art.activity.fragment.EventFragment
import com.norsalix.art.activity.fragment.HintRewardFragment
import com.norsalix.art.activity.fragment.LuckyFlopDialog
import com.norsalix.art.activity.fragment.MyWorksFragment
import com.norsalix.art.activity.fragment.PuzzleUnlockDialog
import com.norsalix.art.activity.fragment.SyncDialogHelper
import com.norsalix.art.activity.fragment.WheelEventEntranceCard
import com.norsalix.art.model.BadgeEventInfo
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.CheckInDayView
import com.norsalix.art.view.NewImageList
import com.norsalix.art.view.SettingsAnimEffectItem
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger
import java.io.Serializable
import java.util.Calendar

/**
 * Click listener shared by several screens.
 *
 * [actionId] selects which handler runs; [host] and [payload] are the two objects
 * that handler works on.
 */
class MultiActionClickListener(
    @JvmField val actionId: Int,
    @JvmField val host: Any?,
    @JvmField val payload: Any?
) : View.OnClickListener {
    /**
     * Each cast is unchecked against actionId, so a host or payload of a different type, or a null
     * cast to a non-null type, throws at click time; the code that builds the listener must pair
     * each id with the right objects.
     */
    override fun onClick(view: View) {
        when (actionId) {
            // QuickAdapter item click
            0 -> {
                val holder = host as BaseViewHolder
                val adapter = payload as BaseQuickAdapter<*, *>

                // bindingAdapterPosition is NO_POSITION when the holder is not bound to an adapter
                // position, and such clicks are dropped rather than reporting a stale index.
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    val type = position
                    // The adapter position is passed unchanged as the item index to the registered
                    // item click listener; with no listener registered the click does nothing.
                    if (adapter.getOnItemClickListener() != null) {
                        adapter.getOnItemClickListener()?.onItemClick(
                            adapter,
                            view,
                            type
                        )
                    }
                }
            }

            // BadgeEventActivity
            1 -> {
                val badgeEventActivity = host as BadgeEventActivity
                val eventInfo = payload as BadgeEventInfo
                // The job is given the activity and the event info, with null as its third
                // argument; the analytics event that follows pairs button=download with the event
                // id under eventKey.
                BackgroundTasks.launch(BadgeEventDownloadJob(badgeEventActivity, eventInfo, null))
                Analytics.logEvent(
                    BundleUtils.bundleOf("button", "download").apply {
                        putString("eventKey", eventInfo.id)
                    },
                    "BadgeEvent_Button_onClick"
                )
            }

            // CardEventActivity
            2 -> {
                val activity = host as CardEventActivity
                val eventInfo = payload as CardEventInfo

                // While backPressBlocked is true the whole click is ignored, and the analytics
                // event is skipped as well.
                if (!activity.backPressBlocked) {
                    // The hearts load uses the activity's currentEventInfo, but the analytics key
                    // comes from the payload; if currentEventInfo is null the loading view stays
                    // as it was and no load starts, yet the event is still logged.
                    val info = activity.currentEventInfo
                    if (info != null) {
                        // The loading view is shown before the load call, and GetHeartsCallback
                        // receives the same activity and info.
                        activity.loadingView.visibility = View.VISIBLE
                        activity.heartsLoader.load(activity, GetHeartsCallback(activity, info))
                    }

                    Analytics.logEvent(
                        Bundle().apply { putString("eventKey", eventInfo.eventKey) },
                        "CardEvent_GetHearts_onClick"
                    )
                }
            }

            // Check-in day
            3 -> {
                val act = host as CheckInController
                val holder = payload as View
                val dayView = view as CheckInDayView
                // Status 0 requests a make-up through makeUpListener, 2 checks in the day, 1 shows
                // the already-checked-in toast and 3 shows the future-day toast; any other status
                // does nothing. Statuses 1 and 2 both log button=check, while 3 logs no event.
                when (dayView.status) {
                    0 -> {
                        // If makeUpListener is null the make-up call is skipped, but the make up
                        // event is still logged.
                        act.makeUpListener?.onMakeUp(dayView.dayCount)
                        Analytics.logEvent(
                            BundleUtils.bundleOf("button", "make up"),
                            "CheckinEvent_onClick"
                        )
                    }

                    2 -> {
                        act.checkIn(dayView.dayCount)
                        Analytics.logEvent(
                            BundleUtils.bundleOf("button", "check"),
                            "CheckinEvent_onClick"
                        )
                    }

                    1 -> {
                        // The toast takes its context from the payload view, not the clicked view,
                        // and is given 1 as its duration argument.
                        ToastUtils.makeText(
                            holder.context,
                            holder.context.getString(R.string.check_in_checked_in_toast),
                            1
                        ).show()
                        Analytics.logEvent(
                            BundleUtils.bundleOf("button", "check"),
                            "CheckinEvent_onClick"
                        )
                    }

                    3 -> {
                        ToastUtils.makeText(
                            holder.context,
                            holder.context.getString(R.string.check_in_future_toast, dayView.dayCount),
                            1
                        ).show()
                    }

                    else -> {}
                }
            }

            // PaintingTaskListActivity tab
            4 -> {
                val actvity = host as PaintingTaskListActivity
                val tab = payload as PaintingTab

                // Tapping the tab that is already current refreshes its current page, if there is
                // one, and logs nothing.
                if (actvity.currentTab == tab) {
                    actvity.currentPage?.refresh()
                } else {
                    actvity.switchTab(tab)

                    // currentTab is read after switchTab, so this extra event fires only when the
                    // tab now current is COLORIZE_DAILY and AppConfig.isColorizeDailyEnabled()
                    // returns true.
                    if (actvity.currentTab == PaintingTab.COLORIZE_DAILY && AppConfig.isColorizeDailyEnabled()) {
                        Analytics.logEvent("Tab_ColorizeDaily_onClick")
                    }

                    // The generic event is logged on every switch and is built from the tab's
                    // name: a tabName of Gallery yields TabGallery_onClick.
                    Analytics.logEvent("Tab${tab.tabName}_onClick")
                }
            }

            // BadgeEventGuideDialog
            5 -> {
                val dialog = host as BadgeEventGuideDialog
                val eventKey = payload as String
                // The listener runs before the dismissal; dismissAllowingStateLoss lets the dialog
                // close even after the host's state has been saved.
                dialog.listener?.onGoClick()
                dialog.dismissAllowingStateLoss()
                Analytics.logEvent(
                    Bundle().apply {
                        putString("button", "go")
                        putString("eventKey", eventKey)
                    },
                    "BadgeEvent_GuideDialog_onClick"
                )
            }

            // DailyCalendar
            6 -> {
                val dialog = host as CalendarBottomSheet
                val calendarView = payload as CalendarView

                // The event is logged before the paging check, so it is recorded even when the
                // calendar does not move.
                Analytics.logEvent(
                    BundleUtils.bundleOf("button", "Page"),
                    "Daily_Calendar_GuideDialog_onClick"
                )

                // Paging forward is allowed when currentMonth + 1 is not above the calendar's
                // month field, or when currentYear is below the calendar's year. For example, with
                // equal years, currentMonth 4 against calendar month 5 gives 5 <= 5 and the view
                // advances, while currentMonth 5 gives 6 <= 5 and the click only logs.
                if (dialog.currentMonth + 1 <= dialog.calendar.get(Calendar.MONTH) || dialog.currentYear < dialog.calendar.get(Calendar.YEAR)) {
                    // Moves one page forward with the smooth-scroll flag set.
                    calendarView.setCurrentItem(calendarView.currentItem + 1, true)
                }
            }

            // CardEventGuideDialog
            7 -> {
                val dialog = host as CardEventGuideDialog
                val eventInfo = payload as CardEventInfo
                // Same order as the badge guide: listener first, then dismissal, then the event
                // with the payload's eventKey.
                dialog.listener?.onGoClick()
                dialog.dismissAllowingStateLoss()

                Analytics.logEvent(
                    BundleUtils.bundleOf("button", "go").apply {
                        putString("eventKey", eventInfo.eventKey)
                    },
                    "CardEvent_GuideDialog_onClick"
                )
            }

            // EasterEventFragment
            8 -> {
                val fragment = host as EasterEventFragment
                val activity = payload as FragmentActivity
                // The list screen is opened on the tab that the Firebase remote config manager
                // returns for the Easter event, started from the fragment through the companion
                // helper.
                safedkStartActivity(
                    fragment,
                    PaintingTaskListActivity.IntentFactory.createIntent(
                        activity,
                        FirebaseRemoteConfigManager.getInstance(activity).getEasterEventTab()
                    )
                )
                Analytics.logEvent("EasterEvent_GO_onClick")
            }

            // EventFragment
            9 -> {
                val fragment = host as EventFragment
                val cardEventItem = payload as EventItem
                // The item is handled with the source string event, while the logged bundle always
                // says type card and from latest, whatever kind of item this is.
                fragment.handleEventClick(cardEventItem, "event")
                Analytics.logEvent(
                    Bundle().apply {
                        putString("eventKey", cardEventItem.id)
                        putString("type", "card")
                        putString("from", "latest")
                    },
                    "EventPage_Event_onClick"
                )
            }

            // MyWorksFragment
            10 -> {
                val fragment = host as MyWorksFragment
                val activity = payload as FragmentActivity
                val intent = Intent(activity, AchievementActivity::class.java)
                // The cast picks the Serializable overload of putExtra, so the key is added with a
                // null value.
                intent.putExtra("key_achievement_type", null as Serializable?)
                safedkStartActivity(fragment, intent)
                Analytics.logEvent("MyWorks_Honor_onClick")
            }

            // SyncDialogHelper
            11 -> {
                val activity = host as FragmentActivity
                val dialog = payload as SyncDialogHelper
                // The login state is set to LOGGING_OUT before signOut is called, and signOut gets
                // a SignOutCallback built around the dialog.
                LoginManager.setLoginState(activity, "LOGGING_OUT")
                LoginManager.signOut(activity, SyncDialogHelper.SignOutCallback(dialog))
                // The dismissal comes straight after the signOut call; the event reads the
                // dialog's from page to fill the from field.
                dialog.dismissAllowingStateLoss()
                Analytics.logEvent(
                    BundleUtils.bundleOf("btn", "confirm").apply {
                        putString("from", dialog.getFromPage())
                    },
                    "Logout_Window_onClick"
                )
            }

            // LuckyFlopDialog
            12 -> {
                val brief = host as PaintingTaskBrief?
                val flopDialog = payload as LuckyFlopDialog
                // A null brief counts as not rare. Non-rare clicks log two events, OrdinaryCard
                // and RewardCard, while a rare brief logs only the RareCard result event.
                val isRarePainting = brief != null && brief.isRare

                if (!isRarePainting) {
                    Analytics.logEvent(
                        BundleUtils.bundleOf("button", "go"),
                        "Discover_Flop_OrdinaryCard_onCreate"
                    )

                    Analytics.logEvent(
                        Bundle().apply { putString("button", "go") },
                        "Discover_Flop_RewardCard_onClick"
                    )
                } else {
                    Analytics.logEvent(
                        BundleUtils.bundleOf("button", "go"),
                        "Discover_Flop_Result_RareCard_onCreate"
                    )
                }

                // Only a non-null brief whose dialog sits inside a DiscoverFragment is passed on,
                // together with the luckyFlop source, the flop card view and a BriefClickCallback,
                // and here the dialog is not dismissed; every other case just dismisses it. The
                // non-null assertion below relies on the useBrief check.
                val useBrief = brief != null
                if (useBrief) {
                    val parent = flopDialog.parentFragment
                    if (parent is DiscoverFragment) {
                        parent.onBriefClicked(
                            brief!!,
                            "luckyFlop",
                            flopDialog.binding.flopCard,
                            LuckyFlopDialog.BriefClickCallback(flopDialog)
                        )
                    } else {
                        flopDialog.dismissAllowingStateLoss()
                    }
                } else {
                    flopDialog.dismissAllowingStateLoss()
                }
            }

            // HintRewardFragment
            13 -> {
                val activity = host as FragmentActivity
                val hintRewardFragment = payload as HintRewardFragment
                // The activity is started for a result with request code 101 from the fragment, so
                // the result comes back to that fragment, not to the activity.
                safedkStartActivityForResult(
                    hintRewardFragment,
                    ChristmasPromotionActivity.IntentFactory.newIntent(
                        activity,
                        false,
                        null, null, "vip", 0x60
                    ),
                    101
                )
                Analytics.logEvent("library_store_onClick")
            }

            // PuzzleUnlockDialog
            14 -> {
                val dialog = host as PuzzleUnlockDialog
                val eventKey = payload as String
                // The event is logged before the dialog is dismissed, with the payload string as
                // eventKey.
                Analytics.logEvent(
                    BundleUtils.bundleOf("eventKey", eventKey),
                    "PuzzleEvent_UnlockDialog_onClick"
                )
                dialog.dismissAllowingStateLoss()
            }

            // SettingsAnimEffectItem
            15 -> {
                val fragment = host as AnimEffectSettingsDialog
                val activity = payload as FragmentActivity
                // A click on any view that is not a SettingsAnimEffectItem is ignored.
                var effectView = view as? SettingsAnimEffectItem
                effectView?.let { effect ->
                    fragment.animEffectGroup.select(view as SettingsAnimEffectItem)
                    PrefsUtils.putInt(
                        activity,
                        effect.animEffect,
                        "prefAnimEffectThumbnail"
                    )
                    // settingsChanged is set to true here and is never reset in this listener.
                    fragment.settingsChanged = true
                    Analytics.logEvent(
                        BundleUtils.bundleOf("btn_text", "animation"),
                        "PaintingTaskActivity_SetWindow_onClick"
                    )
                }
            }

            // WheelEventEntranceCard
            16 -> {
                val dialog = host as WheelEventEntranceCard
                val eventItem = payload as EventItem
                // This branch only forwards the item to the listener: it logs nothing and
                // dismisses nothing.
                dialog.listener?.onEventClick(eventItem)
            }

            // BadgeDetailFragment
            17 -> {
                val fragment = host as BadgeDetailFragment
                val badgeInfo = payload as BadgeDetailInfo
                // The listener gets hintCount from the payload, while the badgeKey in the event is
                // read from the fragment.
                fragment.listener?.onHintReward(badgeInfo.hintCount)
                Analytics.logEvent(
                    BundleUtils.bundleOf("button", "hint_reward").apply {
                        putString("badgeKey", fragment.badgeKey)
                    },
                    "BadgeDetailPage_Button_onClick"
                )
            }

            // LimitedDialogs.LimitedDialog
            18 -> {
                val limitedDialog = host as LimitedDialogs.LimitedDialog
                val brief = payload as PaintingTaskBrief
                // Branches 18 and 19 differ only in the host type they cast to; neither logs an
                // event.
                limitedDialog.listener?.onTaskClick(brief)
            }

            // LimitedDialogs.WatchedLimitedDialog
            19 -> {
                val limitedDialog = host as LimitedDialogs.WatchedLimitedDialog
                val brief = payload as PaintingTaskBrief
                limitedDialog.listener?.onTaskClick(brief)
            }

            // NewImageList.ViewHolder
            else -> {
                // Any actionId outside 0 to 19, negative ones included, ends up here, so such
                // listeners need a NewImageList.ViewHolder host.
                val holder = host as NewImageList.ViewHolder
                val brief = payload as PaintingTaskBrief
                holder.listener?.onTaskClick(brief)
            }
        }
    }

    /**
     * Both helpers log a fixed trace string, return quietly on a null intent and call
     * BrandSafetyUtils.detectAdClick with the intent and the tag bolts before starting it from the
     * fragment.
     */
    companion object {
        /**
         * JvmStatic exposes the helper to Java callers as a static method on the class.
         */
        @JvmStatic
        fun safedkStartActivityForResult(fragment: Fragment, intent: Intent?, requestCode: Int) {
            // The trace is logged before the null check, so it appears even when nothing is
            // started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            // requestCode is passed through unchanged, so the fragment sees the same code in its
            // result callback.
            fragment.startActivityForResult(intent, requestCode)
        }

        @JvmStatic
        fun safedkStartActivity(fragment: Fragment, intent: Intent?) {
            // As in the result variant, the trace is logged even when the intent turns out to be
            // null.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            fragment.startActivity(intent)
        }
    }
}
