/*
 * Handles clicks for many unrelated screens through one listener class: each instance stores an
 * int type plus a target and an argument, and onClick switches on the type. Each case casts the
 * two objects to the types it expects, rejects nulls with Kotlin intrinsic checks, and then runs
 * that screen's action. These actions include forwarding the item to a listener, dismissing a
 * dialog, starting an activity or coroutine, and logging an analytics event with a small Bundle.
 * Activities are started through the static wrappers at the end, which log the call, pass the
 * intent to ad-click detection and ignore null intents.
 */
package com.ixvonix.lib;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;

import com.norsalix.art.activity.BadgeEventActivity;
import com.norsalix.art.activity.BadgeShareJob;
import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.SubscriptionActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.activity.fragment.BadgeEventGuideDialog;
import com.norsalix.art.activity.fragment.BaseDialogFragment2;
import com.norsalix.art.activity.fragment.BatchPaintingFragment;
import com.norsalix.art.activity.fragment.CardEventGuideDialog;
import com.norsalix.art.activity.fragment.CategoryFragment;
import com.norsalix.art.activity.fragment.DiscoverFragment;
import com.norsalix.art.activity.fragment.EventListAdapter;
import com.norsalix.art.activity.fragment.HintRewardFragment;
import com.norsalix.art.activity.fragment.HomeEntryFragment;
import com.norsalix.art.activity.fragment.RewardDiscountDialogFragment;
import com.norsalix.art.activity.fragment.LuckyFlopDialog;
import com.norsalix.art.activity.fragment.PlaybackFragment;
import com.norsalix.art.activity.fragment.PremiumStoreFragment;
import com.norsalix.art.activity.fragment.PuzzleEventAdapter;
import com.norsalix.art.activity.fragment.PuzzleEventFragment;
import com.norsalix.art.model.Achievement;
import com.norsalix.art.model.BadgeEventInfo;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.NewsInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.AchievementView;
import com.norsalix.art.view.SettingsHighlightAreaItem;
import com.norsalix.art.view.TaskAdapter;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import net.pubnative.lite.sdk.models.Ad;
import net.pubnative.lite.sdk.models.ContentInfoIconAction;
import net.pubnative.lite.sdk.views.PNAPIContentInfoView;

// Shared click listener; the type selects which handler runs for the given target and argument.
public final class ViewClickHandler implements View.OnClickListener {
    /**
     * Must match one of the cases 0 to 20 for the objects supplied; any other value falls to the
     * default branch, which treats target and argument as an ad content-info view and action.
     */
    public final int type;
    /**
     * Usually the owning activity, fragment, adapter or view holder; in cases 8, 9, 10, 11 and 20
     * the roles swap, and target holds the activity, brief or news item instead.
     */
    public final Object target;
    /**
     * Per-item data for the click, or, in the swapped cases, the owning fragment or adapter.
     */
    public final Object argument;

    public ViewClickHandler(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        // A type paired with objects of other classes fails with ClassCastException at the cast,
        // before any action runs.
        switch (type) {
            case 0: {
                BadgeEventActivity activityInstance = (BadgeEventActivity) target;
                BadgeEventInfo eventInfo = (BadgeEventInfo) argument;
                // Each intrinsic check throws if its value is null, so a missing target or
                // argument stops the handler before any side effect.
                Intrinsics.checkNotNullParameter(activityInstance, "this$0");
                Intrinsics.checkNotNullParameter(eventInfo, "$eventInfo");
                // The share job is handed to BackgroundTasks, and the analytics event is then
                // logged without waiting on any result from it.
                BackgroundTasks.launch(new BadgeShareJob(activityInstance, eventInfo, null));
                Bundle args = BundleUtils.bundleOf("button", "share");
                args.putString("eventKey", eventInfo.getId());
                Analytics.logEvent(args, "BadgeEvent_Button_onClick");
                return;
            }
            case 1: {
                TaskFinishedWithRecommendListActivity recommendListActivity = (TaskFinishedWithRecommendListActivity) target;
                String taskID = (String) argument;
                Intrinsics.checkNotNullParameter(recommendListActivity, "this$0");
                Intrinsics.checkNotNullParameter(taskID, "$taskId");
                // While the finish animation runs, a click resets the recommend timer and posts a
                // follow-up task to the flash image; with no flash image view, only the timer is
                // reset.
                if (recommendListActivity.isAnimating()) {
                    recommendListActivity.resetRecommendTimer();
                    View imageView = recommendListActivity.flashImage;
                    if (imageView != null) {
                        // Posting queues the runnable on the view's message queue rather than
                        // running it inside this click.
                        imageView.post(new DispatchRunnable(28, recommendListActivity, taskID));
                    }
                } else {
                    ActivityBinding binding = recommendListActivity.binding;
                    if (binding != null) {
                        binding.bind(recommendListActivity);
                    }
                    // The frame index is cleared before playFinishAnimation so playback restarts
                    // from the first frame.
                    recommendListActivity.currentFrameIndex = 0;
                    recommendListActivity.playFinishAnimation(recommendListActivity.paintingTask);
                }
                return;
            }
            case 2: {
                BaseDialogFragment2 baseFragment = (BadgeEventGuideDialog) target;
                String id = (String) argument;
                Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                Intrinsics.checkNotNullParameter(id, "$id");
                // dismissAllowingStateLoss still dismisses after the host has saved its state,
                // where a plain dismiss would throw.
                baseFragment.dismissAllowingStateLoss();
                Bundle args = BundleKt.bundleOf(new Pair("button",
                        "close"), new Pair("eventKey", id));
                Analytics.logEvent(args, "BadgeEvent_GuideDialog_onClick");
                return;
            }
            case 3: {
                CategoryFragment baseFragment = (CategoryFragment) target;
                FragmentActivity activityInstance = (FragmentActivity) argument;
                Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                Intrinsics.checkNotNullParameter(activityInstance, "$parentActivity");
                // The list screen is launched first; the fragment's listener, if set, is told
                // afterwards.
                safedk_Fragment_startActivity(baseFragment, PaintingTaskListActivity.Companion.createIntent(activityInstance));
                CategoryFragment.Listener listener = baseFragment.listener;
                if (listener != null) {
                    listener.onOpenList();
                }
                return;
            }
            case 4: {
                BaseDialogFragment2 baseFragment = (CardEventGuideDialog) target;
                CardEventInfo eventInfo = (CardEventInfo) argument;
                Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                Intrinsics.checkNotNullParameter(eventInfo, "$eventInfo");
                // Same close-and-log pattern as case 2, keyed by the card event's key.
                baseFragment.dismissAllowingStateLoss();
                Bundle args = BundleUtils.bundleOf("button", "close");
                args.putString("eventKey", eventInfo.getEventKey());
                Analytics.logEvent(args, "CardEvent_GuideDialog_onClick");
                return;
            }
            case 5: {
                EventListAdapter baseFragment = (EventListAdapter) target;
                EventItem eventItem = (EventItem) argument;
                Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                Intrinsics.checkNotNullParameter(eventItem, "$item");
                // Forwards the clicked item; with no listener registered, the click has no effect.
                EventListAdapter.OnEventClickListener listener = baseFragment.listener;
                if (listener != null) {
                    listener.onEventClick(eventItem);
                }
                return;
            }
            case 6: {
                HomeEntryFragment baseFragment = (HomeEntryFragment) target;
                FragmentActivity activityInstance = (FragmentActivity) argument;
                Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                Intrinsics.checkNotNullParameter(activityInstance, "$parentActivity");
                // The coroutine runs in the fragment's lifecycle scope, so it is cancelled when
                // that lifecycle is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(baseFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeEntryFragment.LaunchJob(activityInstance, baseFragment, null));
                return;
            }
            case 7: {
                CommentAdapter.CommentViewHolder paintingTaskCommentLayout = (CommentAdapter.CommentViewHolder) target;
                String paintingTaskId = (String) argument;
                Intrinsics.checkNotNullParameter(paintingTaskCommentLayout, "this$0");
                Intrinsics.checkNotNullParameter(paintingTaskId, "$key");
                // The comment text is read from the input field at click time and submitted
                // together with the task key.
                paintingTaskCommentLayout.submitListener.onSubmit(paintingTaskId, paintingTaskCommentLayout.inputField.getText().toString());
                return;
            }
            case 8: {
                FragmentActivity parentActivity = (FragmentActivity) target;
                RewardDiscountDialogFragment discountDialog = (RewardDiscountDialogFragment) argument;
                Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
                Intrinsics.checkNotNullParameter(discountDialog, "this$0");
                Application application = parentActivity.getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "parentActivity.application");
                // A provider scoped to the activity returns the RewardViewModel instance shared by
                // that activity, so the granted reward is seen by its other users.
                RewardViewModel viewModel = new ViewModelProvider(parentActivity, new ViewModelProvider.AndroidViewModelFactory(application)).get(RewardViewModel.class);
                viewModel.grantReward(1);
                discountDialog.dismissAllowingStateLoss();
                Bundle args = new Bundle();
                args.putString("type", discountDialog.productId);
                args.putString("btn", "get");
                // The event records the dialog's productId under "type" and the pressed button
                // under "btn".
                Analytics.logEvent(args, "Finish_LukcydrawReward_onClick");
                return;
            }
            case 9: {
                PaintingTaskBrief taskBrief = (PaintingTaskBrief) target;
                LuckyFlopDialog luckyFlopFragment = (LuckyFlopDialog) argument;
                Intrinsics.checkNotNullParameter(luckyFlopFragment, "this$0");
                // A null brief makes the click a no-op. A rare card logs one event. An ordinary
                // card logs two: an ordinary-card event and a reward-card event.
                if (taskBrief != null) {
                    if (!taskBrief.isRare()) {
                        Bundle args = BundleUtils.bundleOf("button", "picture");
                        Analytics.logEvent(args, "Discover_Flop_OrdinaryCard_onCreate");
                        Bundle rewardArgs = new Bundle();
                        rewardArgs.putString("button", "picture");
                        Analytics.logEvent(rewardArgs, "Discover_Flop_RewardCard_onClick");
                    } else {
                        Bundle args = BundleUtils.bundleOf("button", "picture");
                        Analytics.logEvent(args, "Discover_Flop_Result_RareCard_onCreate");
                    }
                    Fragment parentFragment = luckyFlopFragment.getParentFragment();
                    // Only a DiscoverFragment parent can handle the brief; under any other parent,
                    // the analytics above are still logged but nothing opens.
                    DiscoverFragment discoverFragment = (DiscoverFragment) (parentFragment instanceof DiscoverFragment ? parentFragment : null);
                    if (discoverFragment != null) {
                        LuckyFlopDialog.Binding binding = luckyFlopFragment.binding;
                        if (binding != null) {
                            // The flop card view is passed along with a callback bound to this
                            // dialog.
                            discoverFragment.onBriefClicked(taskBrief, "luckyFlop", binding.flopCard, new LuckyFlopDialog.BriefClickCallback(luckyFlopFragment));
                            return;
                        }
                        // Reached only when binding is null; the intrinsic call always throws, so
                        // the following throw never runs.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    return;
                }
                return;
            }
            case 10: {
                FragmentActivity parentActivity = (FragmentActivity) target;
                HintRewardFragment rewardFragment = (HintRewardFragment) argument;
                Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
                Intrinsics.checkNotNullParameter(rewardFragment, "this$0");
                // Request code 101 lets the fragment tell this result apart in onActivityResult.
                safedk_Fragment_startActivityForResult(rewardFragment, ChristmasPromotionActivity.IntentFactory.newIntent(parentActivity, false, null, null, "main", 56), 101);
                Analytics.logEvent("library_store_onClick");
                return;
            }
            case 11: {
                FragmentActivity activityInstance = (FragmentActivity) target;
                PremiumStoreFragment premiumStoreFragment = (PremiumStoreFragment) argument;
                Intrinsics.checkNotNullParameter(activityInstance, "$activity");
                Intrinsics.checkNotNullParameter(premiumStoreFragment, "this$0");
                safedk_Context_startActivity(activityInstance, SubscriptionActivity.Companion.createIntent(activityInstance, false));
                String str = premiumStoreFragment.eventPrefix;
                // The event name is built from the fragment's prefix, so a prefix of "Store" gives
                // "Store_onClick", and a null prefix gives "null_onClick" by Java string
                // concatenation.
                String eventName = str + "_onClick";
                Bundle args = BundleUtils.bundleOf("btn", "premium");
                Analytics.logEvent(args, eventName);
                return;
            }
            case 12: {
                PuzzleEventFragment puzzleEventFragment = (PuzzleEventFragment) target;
                String eventID = (String) argument;
                Intrinsics.checkNotNullParameter(puzzleEventFragment, "this$0");
                Intrinsics.checkNotNullParameter(eventID, "$id");
                // The gift listener is told first; the event is logged and the dialog dismissed
                // afterwards.
                PuzzleEventFragment.GiftListener listener = puzzleEventFragment.giftListener;
                if (listener != null) {
                    listener.onColorClick();
                }
                Bundle args = BundleKt.bundleOf(new Pair("button",
                        "color"), new Pair("eventKey", eventID));
                Analytics.logEvent(args, "PuzzleEvent_GiftDialog_onClick");
                puzzleEventFragment.dismissAllowingStateLoss();
                return;
            }
            case 13: {
                BatchPaintingFragment batchPaintingFragment = (BatchPaintingFragment) target;
                FragmentActivity context = (FragmentActivity) argument;
                Intrinsics.checkNotNullParameter(batchPaintingFragment, "this$0");
                Intrinsics.checkNotNullParameter(context, "$parentActivity");
                SettingsHighlightAreaItem highlightedItem = null;
                // Selection and saving of the highlight pattern happen only when the clicked view
                // is a SettingsHighlightAreaItem. The settings-changed flag and the analytics
                // event are set for any view.
                if (view instanceof SettingsHighlightAreaItem) {
                    highlightedItem = (SettingsHighlightAreaItem) view;
                }
                if (highlightedItem != null) {
                    batchPaintingFragment.highlightSelector.select((SettingsHighlightAreaItem) view);
                    // The pattern is stored in preferences under "prefHighlightAreaPattern".
                    PrefsUtils.putInt(context, highlightedItem.getHighlightPattern(), "prefHighlightAreaPattern");
                }
                batchPaintingFragment.settingsChanged = true;
                Bundle args = BundleUtils.bundleOf("btn_text", "highlight");
                Analytics.logEvent(args, "PaintingTaskActivity_SetWindow_onClick");
                return;
            }
            case 14: {
                PlaybackFragment playbackFragment = (PlaybackFragment) target;
                // Unlike most cases, the argument is not null-checked, so a null start time
                // reaches startPlayback unchanged.
                String startTime = (String) argument;
                Intrinsics.checkNotNullParameter(playbackFragment, "this$0");
                // Playback resumes from the fragment's current frame index, but only once
                // AppConfig reports it is ready; otherwise the fragment is told playback is
                // unavailable.
                if (AppConfig.isReady()) {
                    playbackFragment.startPlayback(playbackFragment.currentFrameIndex, startTime);
                } else {
                    playbackFragment.onPlaybackUnavailable();
                }
                return;
            }
            case 15: {
                AchievementView achievementView = (AchievementView) target;
                Achievement achievement = (Achievement) argument;
                Intrinsics.checkNotNullParameter(achievementView, "this$0");
                Intrinsics.checkNotNullParameter(achievement, "$achievement");
                // Forwards the achievement to the view's click listener; when none is set, the
                // click is dropped.
                AchievementView.OnAchievementClickListener achievementClickListener = achievementView.achievementClickListener;
                if (achievementClickListener != null) {
                    achievementClickListener.onAchievementClick(achievement);
                }
                return;
            }
            case 16: {
                // Cases 16 and 17 differ only in the holder class cast; both read the listener
                // declared on the base holder.
                TaskViewHolders.BaseTaskViewHolder vh = (TaskViewHolders.GridTaskViewHolder) target;
                PaintingTaskBrief taskBrief = (PaintingTaskBrief) argument;
                Intrinsics.checkNotNullParameter(vh, "this$0");
                Intrinsics.checkNotNullParameter(taskBrief, "$taskBrief");
                TaskViewHolders.BaseTaskViewHolder.OnTaskClickListener itemClickListener = vh.itemClickListener;
                if (itemClickListener != null) {
                    itemClickListener.onTaskClick(taskBrief);
                }
                return;
            }
            case 17: {
                TaskViewHolders.BaseTaskViewHolder vh = (TaskViewHolders.LargeTaskViewHolder) target;
                PaintingTaskBrief taskBrief = (PaintingTaskBrief) argument;
                Intrinsics.checkNotNullParameter(vh, "this$0");
                Intrinsics.checkNotNullParameter(taskBrief, "$taskBrief");
                TaskViewHolders.BaseTaskViewHolder.OnTaskClickListener itemClickListener = vh.itemClickListener;
                if (itemClickListener != null) {
                    itemClickListener.onTaskClick(taskBrief);
                }
                return;
            }
            case 18: {
                PuzzleEventAdapter vh = (PuzzleEventAdapter) target;
                EventItem eventItem = (EventItem) argument;
                Intrinsics.checkNotNullParameter(vh, "this$0");
                Intrinsics.checkNotNullParameter(eventItem, "$item");
                // Forwards the event item to the adapter's item listener.
                vh.listener.onItemClick(eventItem);
                return;
            }
            case 19: {
                TaskAdapter.TaskViewHolder vh = (TaskAdapter.TaskViewHolder) target;
                PaintingTaskBrief taskBrief = (PaintingTaskBrief) argument;
                Intrinsics.checkNotNullParameter(vh, "this$0");
                Intrinsics.checkNotNullParameter(taskBrief, "$taskBrief");
                // Same forwarding as cases 16 and 17, through the listener of the task adapter's
                // holder.
                TaskAdapter.OnTaskClickListener itemClickListener = vh.listener;
                if (itemClickListener != null) {
                    itemClickListener.onTaskClick(taskBrief);
                }
                return;
            }
            case 20: {
                NewsInfo item = (NewsInfo) target;
                NewsListAdapter newsfeedAdapter = (NewsListAdapter) argument;
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(newsfeedAdapter, "this$0");
                // Items whose id equals "invalid_id" do nothing: no URL is opened and no event is
                // logged.
                if (!Intrinsics.areEqual(item.getId(), "invalid_id")) {
                    // A valid item opens its URL through the adapter listener and then logs its id
                    // as "PostKey".
                    newsfeedAdapter.listener.onOpenUrl(item.getUrl());
                    Bundle args = new Bundle();
                    args.putString("PostKey", item.getId());
                    Analytics.logEvent(args, "Newspage_post_onClick");
                }
                return;
            }
            default:
                // Also receives the clicked view, along with the content-info view and action.
                Ad.d((PNAPIContentInfoView) target, (ContentInfoIconAction) argument, view);
                return;
        }
    }

    /**
     * Each wrapper logs a fixed trace line and then, for a non-null intent, passes it to ad-click
     * detection tagged "bolts" before starting it; a null intent is silently skipped.
     */
    public static void safedk_Context_startActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent != null) {
            BrandSafetyUtils.detectAdClick(intent, "bolts");
            context.startActivity(intent);
        }
    }

    /**
     * The request code is passed through unchanged to Fragment.startActivityForResult.
     */
    public static void safedk_Fragment_startActivityForResult(Fragment fragment, Intent intent, int i) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent != null) {
            BrandSafetyUtils.detectAdClick(intent, "bolts");
            fragment.startActivityForResult(intent, i);
        }
    }

    public static void safedk_Fragment_startActivity(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent != null) {
            BrandSafetyUtils.detectAdClick(intent, "bolts");
            fragment.startActivity(intent);
        }
    }
}
