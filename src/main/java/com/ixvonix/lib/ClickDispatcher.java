/*
 * Serves as one View.OnClickListener for many screens: each instance pairs a target object with a
 * kind number, and onClick casts target to the type that kind expects and runs that screen's click
 * logic. Kinds 0 to 14 run app logic in place, such as opening a painting task or playback dialog,
 * starting ad loads with a loading view shown, calling dialog callbacks or dismissing dialogs, and
 * several of them log an analytics event. Kinds 15 to 18 and every other value hand target and
 * view to static methods of library classes. A static helper starts an activity after passing its
 * intent to an ad-click check.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.coloring.pages.color.games.by.number.R;
import com.norsalix.art.activity.AddWidgetActivity;
import com.norsalix.art.activity.fragment.ActionDialog;
import com.norsalix.art.activity.fragment.AdsBreakDialog;
import com.norsalix.art.activity.fragment.DailyAdDialog;
import com.norsalix.art.activity.fragment.DismissibleDialog;
import com.norsalix.art.activity.fragment.PlaybackFragment;
import com.norsalix.art.activity.fragment.PrincessEventFragment;
import com.norsalix.art.activity.fragment.PrincessEventVideoDialog;
import com.norsalix.art.activity.fragment.RemoveMarkDialog;
import com.norsalix.art.activity.fragment.WidgetGuideDialog;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.ConstellationsRewardTaskAnimationView;
import com.norsalix.art.view.ListNoDataView;
import com.norsalix.art.view.PaintingTaskSearchAdapter;
import com.norsalix.art.view.PopupViews;
import com.norsalix.art.view.PrincessEventTaskView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.smaato.sdk.core.ui.WatermarkImageButton;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.vungle.ads.NativeAd;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Holds nothing but the final pair, so a wrong target type only shows up as a ClassCastException
 * when a click arrives.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Receiver of the click logic, whose runtime type must match what the kind branch casts to.
     * Kinds 0 to 12 and 14 reject null through a not-null check, while kind 13 skips its call when
     * null.
     */
    public final Object target;
    /**
     * Branch selector: 0 to 18 have their own cases, and any other value, negative ones included,
     * takes the default branch.
     */
    public final int kind;

    /**
     * Stores both values without checks, so validity is only tested when a click arrives.
     */
    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // kind selects which target's click handling runs
    @Override
    public final void onClick(View view) {
            switch (kind) {
                // Kind 0 handles a task tile click in the event fragment.
                case 0: {
                    // com.norsalix.art.activity.fragment.PrincessEventFragment

                    PrincessEventFragment fragment = (PrincessEventFragment)target;
                    // Throws at once if target is null, before any other work.
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    FragmentActivity currentActivity = fragment.getActivity();
                    // A detached fragment with no activity ignores the click entirely and logs no
                    // event.
                    if (currentActivity != null) {
                        // Only PrincessEventTaskView clicks are handled; any other view is
                        // ignored.
                        PrincessEventTaskView taskView = view instanceof PrincessEventTaskView ? (PrincessEventTaskView)view : null;
                        if (taskView != null) {
                            PaintingTaskBrief item = taskView.getTaskBrief();
                            // With no brief, or while isTimerRunning is true, the click is
                            // dropped, so taps during the timer neither open a task nor log.
                            if (item != null && !fragment.isTimerRunning) {
                                // Locked tiles only show a toast; they open nothing and log no
                                // event.
                                if (taskView.getLocked()) {
                                    android.widget.Toast toast = ToastUtils.makeText(currentActivity, R.string.constellation_locked, 1);
                                    TextView messageView = null;
                                    // getView may return null on newer Android versions. Centering
                                    // is then skipped, but the toast is still shown.
                                    View toastView = toast.getView();
                                    if (toastView != null) {
                                        toastView = (TextView) toastView.findViewById(android.R.id.message);
                                    } else {
                                        toastView = null;
                                    }

                                    if (toastView instanceof TextView) {
                                        messageView = (TextView)toastView;
                                    }

                                    if (messageView != null) {
                                        // 17 is Gravity.CENTER, the horizontal and vertical centre
                                        // flags combined (1 | 16).
                                        messageView.setGravity(17);
                                    }

                                    toast.show();
                                } else {
                                    // If this second activity lookup returns null, nothing opens,
                                    // yet the analytics event below is still logged.
                                    FragmentActivity activity = fragment.getActivity();
                                    if (activity != null) {
                                        // Finished tasks open the playback dialog rather than the
                                        // painting screen.
                                        if (item.getExecuteStatus() == ExecuteStatus.Done) {
                                            // Requires the fragment to be attached, because the
                                            // dialog is shown through its child fragment manager.
                                            if (fragment.isAdded()) {
                                                String taskId = item.getId();
                                                String tag;
                                                // A task id already in processingTaskIds only writes
                                                // a debug log, so repeated taps while it is
                                                // processing open nothing.
                                                if (fragment.processingTaskIds.contains(taskId)) {
                                                    tag = PrincessEventFragment.TAG;
                                                    LogUtils.debug(tag, "Task " + taskId + " is in processing.");
                                                } else {
                                                    tag = PlaybackFragment.TAG;
                                                    PlaybackFragment detailDialog = PlaybackFragment.newInstance(taskId, item, 2);
                                                    // Not cancelable, so a back press or an outside
                                                    // touch cannot close the playback dialog.
                                                    detailDialog.setCancelable(false);
                                                    FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                                                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                                                    detailDialog.show(childFragmentManager, "task_detail_dialog");
                                                }
                                            }
                                        } else {
                                            // With AdSwitch.enabled false, every unfinished task
                                            // opens directly and the unlock check is skipped.
                                            if (AdSwitch.enabled) {
                                                List unlockedTasks = fragment.unlockedTasks;
                                                boolean unlocked;
                                                // Linear scan of unlockedTasks for the clicked id,
                                                // where an empty list counts as not unlocked.
                                                // Example: entries with taskIds a and b and a click
                                                // on b set unlocked to true.
                                                if (unlockedTasks instanceof Collection && unlockedTasks.isEmpty()) {
                                                    unlocked = false;
                                                } else {
                                                    Iterator iterator = unlockedTasks.iterator();

                                                    do {
                                                        if (!iterator.hasNext()) {
                                                            unlocked = false;
                                                            break;
                                                        }
                                                        if (Intrinsics.areEqual(((UnlockTaskInfo)iterator.next()).taskId, item.getId())) {
                                                            unlocked = true;
                                                            break;
                                                        }
                                                    } while(true);
                                                }

                                                // Tasks found in the unlocked list open directly
                                                // without an ad.
                                                if (!unlocked) {
                                                    // The ad_special_card preference defaults to true
                                                    // when unset; when it is false, tasks not yet
                                                    // unlocked open without an ad.
                                                    if (PrefsUtils.getBoolean(activity, "ad_special_card", true)) {
                                                        FragmentActivity adActivity = fragment.getActivity();
                                                        if (adActivity != null) {
                                                            View loadingView = fragment.loadingView;
                                                            // loadingView must be set before the first click.
                                                            // Otherwise this throws
                                                            // UninitializedPropertyAccessException, and the
                                                            // throw null after it is never reached.
                                                            if (loadingView == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                                                                throw null;
                                                            }

                                                            // 0 is View.VISIBLE, so the loading view is shown
                                                            // before the ad load starts; SpecialCardAdCallback
                                                            // receives the fragment, the activity and the task.
                                                            loadingView.setVisibility(0);
                                                            fragment.adLoader.load(adActivity, new SpecialCardAdCallback(fragment, adActivity, item));
                                                        }
                                                    } else {
                                                        fragment.openPaintingTask(item);
                                                    }
                                                } else {
                                                    fragment.openPaintingTask(item);
                                                }
                                            } else {
                                                fragment.openPaintingTask(item);
                                            }
                                        }
                                    }

                                    // Logged for every handled unlocked tile, whichever branch ran
                                    // above, with the task id as cardName.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("cardName", item.getId());
                                    Unit unit = Unit.INSTANCE;
                                    Analytics.logEvent(bundle, "PrincessEvent_Image_onClick");
                                }
                            }
                        }
                    }
                    break;
                }
                // Kind 1 handles the go button of the event video dialog.
                case 1: {
                    // com.norsalix.art.activity.fragment.PrincessEventVideoDialog

                    PrincessEventVideoDialog dialog = (PrincessEventVideoDialog)target;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    FragmentActivity activity = dialog.getActivity();
                    // When detached, no ad load starts, but the click is still logged below.
                    if (activity != null) {
                        View loadingView = dialog.loadingView;
                        if (loadingView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                            throw null;
                        }

                        // The loading view is made visible before the load; VideoDialogAdCallback
                        // gets the dialog and the activity.
                        loadingView.setVisibility(0);
                        dialog.adLoader.load(activity, new VideoDialogAdCallback(dialog, activity));
                    }
                    Bundle bundle = BundleUtils.bundleOf("button", "go");
                    Unit unit = Unit.INSTANCE;
                    Analytics.logEvent(bundle, "PrincessEvent_VideoDialog_onClick");
                    break;
                }
                case 2: {
                    // com.norsalix.art.activity.fragment.DailyAdDialog

                    DailyAdDialog dialog = (DailyAdDialog)target;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    Bundle bundle = BundleUtils.bundleOf("button", "Get");
                    Unit unit = Unit.INSTANCE;
                    Analytics.logEvent(bundle, "Daily_AdDialog_onClick");
                    // With no callback set, the click only logs, and this branch never dismisses
                    // the dialog.
                    DialogCallback callback = dialog.callback;
                    if (callback != null) {
                        callback.onAccept();
                    }
                    break;
                }
                case 3: {
                    // com.norsalix.art.activity.fragment.ActionDialog

                    ActionDialog dialog = (ActionDialog)target;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    // The listener runs before dismissal. dismissAllowingStateLoss avoids the
                    // IllegalStateException that dismiss can throw once the activity state is
                    // saved.
                    ActionDialog.Listener listener = dialog.listener;
                    if (listener != null) {
                        listener.onAction();
                    }

                    dialog.dismissAllowingStateLoss();
                    break;
                }
                case 4: {
                    // com.norsalix.art.activity.fragment.RemoveMarkDialog

                    RemoveMarkDialog dialog = (RemoveMarkDialog)target;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    // Only the accept callback runs, if set; there is no logging and no dismissal
                    // here.
                    DialogCallback callback = dialog.callback;
                    if (callback != null) {
                        callback.onAccept();
                    }
                    break;
                }
                case 5: {
                    // com.norsalix.art.activity.fragment.AdsBreakDialog

                    AdsBreakDialog dialog = (AdsBreakDialog)target;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    View loadingView = dialog.loadingView;
                    if (loadingView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                        throw null;
                    }

                    // Clicks are ignored while the loading view is visible (0). INVISIBLE and GONE
                    // both let Continue go through to log, call onContinue and dismiss.
                    if (loadingView.getVisibility() != 0) {
                        Bundle bundle = BundleUtils.bundleOf("button", "Continue");
                        Unit unit = Unit.INSTANCE;
                        Analytics.logEvent(bundle, "AdsBreak_onClick");
                        DialogCallback callback = dialog.callback;
                        if (callback != null) {
                            callback.onContinue();
                        }

                        dialog.dismissAllowingStateLoss();
                    }
                    break;
                }
                case 6: {
                    // Kind 6 only dismisses, allowing a saved activity state.
                    DismissibleDialog dialog = (DismissibleDialog)target;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    dialog.dismissAllowingStateLoss();
                    break;
                }
                case 7: {
                    WidgetGuideDialog dialog = (WidgetGuideDialog)target;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    FragmentActivity activity = dialog.getActivity();
                    // Without an activity nothing starts, but the event is still logged and the
                    // dialog still dismissed.
                    if (activity != null) {
                        int noValue = AddWidgetActivity.NO_VALUE;
                        Intent intent = new Intent(activity, AddWidgetActivity.class);
                        // Started through the helper below, which passes the intent to an ad-click
                        // check first.
                        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(activity, intent);
                    }
                    Bundle bundle = BundleUtils.bundleOf("Button", "add widget");
                    Unit unit = Unit.INSTANCE;
                    Analytics.logEvent(bundle, "Widget_GuideDialog_onClick");
                    // A plain dismiss here, unlike kinds 3, 5 and 6, which allow state loss.
                    dialog.dismiss();
                    break;
                }
                case 8: {
                    PopupViews.ActionPopup popup = (PopupViews.ActionPopup) target;
                    int defaultValue = PopupViews.ActionPopup.defaultValue;
                    Intrinsics.checkNotNullParameter(popup, "this$0");
                    // The popup's listener is called only if set; the popup itself is not closed
                    // here.
                    PopupViews.ActionPopup.Listener listener = popup.listener;
                    if (listener != null) {
                        listener.onAction();
                    }
                    break;
                }
                case 9: {
                    ActionPanel actionPanel = (ActionPanel) target;
                    Intrinsics.checkNotNullParameter(actionPanel, "this$0");
                    // callback is called without a null check, so a null callback throws
                    // NullPointerException.
                    actionPanel.callback.onAction();
                    break;
                }
                case 10: {
                    ConstellationsRewardTaskAnimationView constellationsRewardTaskAnimationView = (ConstellationsRewardTaskAnimationView) target;
                    int defaultValue = ConstellationsRewardTaskAnimationView.defaultValue;
                    Intrinsics.checkNotNullParameter(constellationsRewardTaskAnimationView, "this$0");
                    // 8 is View.GONE, so the animation view hides itself before logging.
                    constellationsRewardTaskAnimationView.setVisibility(8);
                    Bundle bundle = BundleUtils.bundleOf("button", "close");
                    PaintingTaskBrief paintingTaskBrief = constellationsRewardTaskAnimationView.taskBrief;
                    String cardName;
                    // cardName falls back to an empty string when there is no brief or its id is
                    // null.
                    if (paintingTaskBrief == null || (cardName = paintingTaskBrief.getId()) == null) {
                        cardName = "";
                    }
                    bundle.putString("cardName", cardName);
                    Unit unit = Unit.INSTANCE;
                    Analytics.logEvent(bundle, "GachaEvent_GetImageDialog_onClick");
                    break;
                }
                case 11: {
                    DialogHelper.ChoiceDialog choiceDialog = (DialogHelper.ChoiceDialog) target;
                    int defaultValue = DialogHelper.ChoiceDialog.defaultValue;
                    Intrinsics.checkNotNullParameter(choiceDialog, "this$0");
                    // Calls onConfirm only when a callback is set; this branch does not dismiss
                    // the dialog.
                    DialogHelper.ChoiceDialog.Callback callback = choiceDialog.callback;
                    if (callback != null) {
                        callback.onConfirm();
                    }
                    break;
                }
                case 12: {
                    View.OnClickListener onClickListener = (View.OnClickListener) target;
                    int defaultValue = ListNoDataView.defaultValue;
                    Intrinsics.checkNotNullParameter(onClickListener, "$listener");
                    // Forwards the same clicked view to the wrapped listener, then logs the retry
                    // event.
                    onClickListener.onClick(view);
                    Analytics.logEvent("Nodata_TryAgainButton_onClick");
                    break;
                }
                case 13: {
                    PaintingTaskListAdapter.OnTaskActionListener onTaskActionListener = (PaintingTaskListAdapter.OnTaskActionListener) target;
                    // A null target is allowed here: the empty-state call is skipped, but the
                    // event is still logged.
                    if (onTaskActionListener != null) {
                        onTaskActionListener.onEmptyState();
                    }
                    Analytics.logEvent("HalloweenList_IAPButton_onClick");
                    break;
                }
                case 14: {
                    Function0 function0 = (Function0) target;
                    Intrinsics.checkNotNullParameter(function0, "$callback");
                    // Runs the stored no-argument function and discards its return value.
                    function0.invoke();
                    break;
                }
                case 15:
                    // Kinds 15 to 18 hand target and the clicked view to the named static method
                    // of the matching class; the cast throws if target has another type.
                    WatermarkImageButton.a((WatermarkImageButton) target, view);
                    break;
                case 16:
                    InterstitialAdActivity.a((InterstitialAdActivity) target, view);
                    break;
                case 17:
                    NativeAd.e((NativeAd) target, view);
                    break;
                case 18:
                    io.bidmachine.media3.ui.b.k((io.bidmachine.media3.ui.b) target, view);
                    break;
                default:
                    // Every kind outside 0 to 18 ends up here, so an unexpected kind fails with
                    // ClassCastException unless target is of this class.
                    io.bidmachine.rendering.internal.view.d.a((io.bidmachine.rendering.internal.view.d) target, view);
                    break;
                }

    }

    /**
     * Helper used by kind 7. A null intent does nothing; otherwise the intent goes to
     * BrandSafetyUtils.detectAdClick with the tag bolts and then to context.startActivity, in that
     * order.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent != null) {
            BrandSafetyUtils.detectAdClick(intent, "bolts");
            context.startActivity(intent);
        }
    }
}
