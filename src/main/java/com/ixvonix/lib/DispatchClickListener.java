/*
 * Routes a view click to one of thirty static handlers picked by an integer kind fixed at
 * construction, so one OnClickListener class serves many screens. The constructor stores the kind
 * and the object its handler needs, which may be a fragment, dialog, view holder, plain view or
 * another listener. onClick casts that object to the type the kind expects and passes it with the
 * clicked view. Most handlers call an optional callback, log an analytics event and dismiss a
 * dialog, while the rating and purchase handlers branch further. A kind paired with an object of
 * the wrong type fails with a ClassCastException when clicked, not at construction.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.coloring.pages.color.games.by.number.R;
import com.google.android.material.appbar.AppBarLayout;
import com.norsalix.art.activity.FeedbackActivity;
import com.norsalix.art.activity.Merchandise;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.ConfirmDialogFragment;
import com.norsalix.art.activity.fragment.CancelDialogFragment;
import com.norsalix.art.activity.fragment.DeleteDialogFragment;
import com.norsalix.art.activity.fragment.ExitDialogFragment;
import com.norsalix.art.activity.fragment.GradientColors;
import com.norsalix.art.activity.fragment.HighlightImageFragment;
import com.norsalix.art.activity.fragment.HintRewardFragment;
import com.norsalix.art.activity.fragment.InfoDialogFragment;
import com.norsalix.art.activity.fragment.LoadWindowDialogFragment;
import com.norsalix.art.activity.fragment.NewspageGuideDialogFragment;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.activity.fragment.PrincessEventDialogFragment;
import com.norsalix.art.activity.fragment.ProgressDialogFragment;
import com.norsalix.art.activity.fragment.RewardDialogFragment;
import com.norsalix.art.activity.fragment.SelectDialogFragment;
import com.norsalix.art.activity.fragment.ShareCardDialogFragment;
import com.norsalix.art.activity.fragment.SimpleDialogFragment;
import com.norsalix.art.activity.fragment.TaskListDialogFragment;
import com.norsalix.art.activity.fragment.TipsDialogFragment;
import com.norsalix.art.activity.fragment.UnlimitedHintDialogFragment;
import com.norsalix.art.activity.fragment.UnlockRewardDialog;
import com.norsalix.art.model.GifInfo;
import com.norsalix.art.model.RankingItem;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.widget.ClickableView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public final class DispatchClickListener implements android.view.View.OnClickListener {
    /**
     * Selects the handler in onClick; 0 to 28 each map to a listed handler, and any other value,
     * negatives included, falls to the ranking-holder handler.
     */
    public final int kind;
    /**
     * Passed to the chosen handler; its runtime type must match the cast for the kind, or the
     * click throws.
     */
    public final Object target;

    public DispatchClickListener(Object object, int type) {
        this.kind = type;
        this.target = object;
    }

    // Each kind routes the click to the handler of a different screen or view.
    @Override
    public final void onClick(View view) {
        // The default branch catches every unlisted kind, so a wrong kind ends in a cast to
        // RankingDialog.Holder rather than being ignored.
        switch (kind) {
            case 0:
                onViewCreated$lambda$0((FbEventListFragment) target, view);
                return;
            case 1:
                onCreateView$lambda$1((InfoDialogFragment) target, view);
                return;
            case 2:
                onCreateView$lambda$1((ConfirmDialogFragment) target, view);
                return;
            case 3:
                onCreateView$lambda$1((CancelDialogFragment) target, view);
                return;
            case 4:
                updateLongPressHint$lambda$2((HighlightImageFragment) target, view);
                return;
            case 5:
                onCreateView$lambda$1((RewardDialogFragment) target, view);
                return;
            case 6:
                onCreateView$lambda$1((DeleteDialogFragment) target, view);
                return;
            case 7:
                onCreateView$lambda$1((GradientColors) target, view);
                return;
            case 8:
                onCreateView$lambda$1((LoadWindowDialogFragment) target, view);
                return;
            case 9:
                onCreateView$lambda$1((NewspageGuideDialogFragment) target, view);
                return;
            case 10:
                onViewCreated$lambda$0((HintRewardFragment) target, view);
                return;
            case 11:
                onCreateView$lambda$3$lambda$1((PaintingTaskListFragment) target, view);
                return;
            case 12:
                onCreateView$lambda$2((PrincessEventDialogFragment) target, view);
                return;
            case 13:
                onCreateView$lambda$0((ExitDialogFragment) target, view);
                return;
            case 14:
                onCreateView$lambda$1((ProgressDialogFragment) target, view);
                return;
            case 15:
                onCreateView$lambda$1((SimpleDialogFragment) target, view);
                return;
            case 16:
                onCreateView$lambda$1((TipsDialogFragment) target, view);
                return;
            case 17:
                onCreateView$lambda$1((SelectDialogFragment) target, view);
                return;
            case 18:
                onCreateView$lambda$1((UnlockRewardDialog) target, view);
                return;
            case 19:
                onCreateView$lambda$1((ShareCardDialogFragment) target, view);
                return;
            case 20:
                onCreateView$lambda$0((View) target, view);
                return;
            case 21:
                onCreateView$lambda$1((TaskListDialogFragment) target, view);
                return;
            case 22:
                onCreateView$lambda$1((UnlimitedHintDialogFragment) target, view);
                return;
            case 23:
                onCreateView$lambda$4((RatingDialog) target, view);
                return;
            case 24:
                onFinishInflate$lambda$0((ClickableView) target, view);
                return;
            case 25:
                onBindViewHolder$lambda$1((ExpandableItemAdapter.Holder) target, view);
                return;
            case 26:
                setImage$lambda$5((ImagePlayer) target, view);
                return;
            case 27:
                onLoadPolicyAdClicked$lambda$0((android.view.View.OnClickListener) target, view);
                return;
            case 28:
                Impl_getPaletteColor$lambda$21((ListItemAdapter.OnItemClickListener) target, view);
                return;
            default:
                onBindViewHolder$lambda$2((RankingDialog.Holder) target, view);
                return;
        }
    }

    /**
     * Pull-to-refresh on the event list: shows the spinner first, then asks the loader held by
     * EventRepository to reload. The view-model field must be initialized or the click throws,
     * even though the reload goes through EventRepository.
     */
    public static final void onViewCreated$lambda$0(FbEventListFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        SwipeRefreshLayout swipeRefreshLayout = fragment.swipeLayout;
        if (swipeRefreshLayout == null) {
            // Kotlin lateinit guard: throws if the field was never assigned, so it must be set
            // before any click; the throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
            throw null;
        }
        swipeRefreshLayout.setRefreshing(true);
        if (fragment.fbEventListViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fbEventListViewModel");
            throw null;
        }
        EventListLoader.refresh((EventListLoader) EventRepository.eventListLoader.getValue());
    }

    public static final void onCreateView$lambda$1(InfoDialogFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // dismissAllowingStateLoss does not throw when the fragment's state is already saved, so a
        // late click still closes the dialog; the other dialog handlers rely on the same call.
        fragment.dismissAllowingStateLoss();
    }

    public static final void onCreateView$lambda$1(ConfirmDialogFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The confirm listener runs before the dismiss, while the fragment is still attached; a
        // null listener just closes the dialog.
        ConfirmDialogFragment.OnConfirmListener listener = fragment.getListener();
        if (listener != null) listener.onConfirm();
        fragment.dismissAllowingStateLoss();
    }

    public static final void onCreateView$lambda$1(CancelDialogFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Dismisses first, then records the click tagged cancel.
        fragment.dismissAllowingStateLoss();
        fragment.trackClick("cancel");
    }

    public static final void updateLongPressHint$lambda$2(HighlightImageFragment fragment, View clickedView) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Changes the visibility of the long-press hint layout and then the container; each field
        // must be initialized or the click throws before the later change.
        View view = fragment.longPressHintLayout;
        if (view != null) view.setVisibility(8);
        else {
            Intrinsics.throwUninitializedPropertyAccessException("clLongPressHint");
            throw null;
        }
        view = fragment.containerLayout;
        if (view != null) view.setVisibility(0);
        else {
            Intrinsics.throwUninitializedPropertyAccessException("clContainer");
            throw null;
        }
    }

    public static final void onCreateView$lambda$1(RewardDialogFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Tells the optional callback about the dismiss click, then closes.
        RewardDialogFragment.Callback callback = fragment.callback;
        if (callback != null) callback.onDismissClick();
        fragment.dismissAllowingStateLoss();
    }

    public static final void onCreateView$lambda$1(DeleteDialogFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.dismissAllowingStateLoss();
    }

    public static final void onCreateView$lambda$1(GradientColors fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.dismissAllowingStateLoss();
    }

    public static final void onCreateView$lambda$1(LoadWindowDialogFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Reports cancel to the listener and logs the tap with btn_text=cancel; this handler does
        // not dismiss the dialog.
        LoadWindowDialogFragment.Listener listener = fragment.listener;
        if (listener != null) listener.onCancelClick();
        Bundle bundle = BundleUtils.bundleOf("btn_text", "cancel");
        Analytics.logEvent(bundle, "PaintingTaskActivity_LoadWindow_onClick");
    }

    public static final void onCreateView$lambda$1(NewspageGuideDialogFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Callback, then analytics with button=close, then dismiss, in that order.
        NewspageCallback newspageCallback = fragment.callback;
        if (newspageCallback != null) newspageCallback.onClose();
        Bundle bundle = BundleUtils.bundleOf("button", "close");
        Analytics.logEvent(bundle, "Newspage_guide_onClick");
        fragment.dismissAllowingStateLoss();
    }

    public static final void onViewCreated$lambda$0(HintRewardFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Clears a static flag shared by every HintRewardFragment before hiding the player, so
        // readers of the flag see the player as gone.
        HintRewardFragment.imagePlayerVisible = false;
        ImagePlayer imagePlayer = fragment.imagePlayer;
        if (imagePlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imagePlayer");
            throw null;
        }
        // Hides the player's view and cancels and purges its timer so no scheduled step fires
        // after the close.
        imagePlayer.view.setVisibility(8);
        imagePlayer.timer.cancel();
        imagePlayer.timer.purge();
    }

    public static final void onCreateView$lambda$3$lambda$1(PaintingTaskListFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Starts a refresh if the layout exists, then logs a user-triggered refresh only when the
        // fragment has a host activity and UserUtils reports its page key active; the card name
        // from remote config goes into the event.
        SmartRefreshLayout smartRefreshLayout = fragment.refreshLayout;
        if (smartRefreshLayout != null) smartRefreshLayout.autoRefresh();
        boolean shouldLog = false;
        if (fragment.getHostActivity() != null && UserUtils.isActive(fragment.getPageKey())) {
            shouldLog = true;
        }
        if (!shouldLog) return;
        Bundle bundle = new Bundle();
        bundle.putString("cardName", FirebaseRemoteConfigManager.getInstance().getCardName());
        Analytics.logEvent(bundle, "Pagerefresh_UserTriggered_DropDown");
    }

    public static final void onCreateView$lambda$2(PrincessEventDialogFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Closes first, then logs the close tap.
        fragment.dismissAllowingStateLoss();
        Bundle bundle = BundleUtils.bundleOf("button", "close");
        Analytics.logEvent(bundle, "PrincessEvent_GuideDialog_onClick");
    }

    public static final void onCreateView$lambda$0(ExitDialogFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
    }

    public static final void onCreateView$lambda$1(ProgressDialogFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Runs the optional button callback before closing.
        ProgressDialogFragment.Callback callback = fragment.callback;
        if (callback != null) callback.onButtonClick();
        fragment.dismissAllowingStateLoss();
    }

    public static final void onCreateView$lambda$1(SimpleDialogFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.dismissAllowingStateLoss();
    }

    public static final void onCreateView$lambda$1(TipsDialogFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.dismissAllowingStateLoss();
    }

    public static final void onCreateView$lambda$1(SelectDialogFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A close here reports onCancel to the optional callback, then dismisses.
        SelectDialogFragment.Callback callback = fragment.callback;
        if (callback != null) callback.onCancel();
        fragment.dismissAllowingStateLoss();
    }

    public static final void onCreateView$lambda$1(UnlockRewardDialog fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Logs the video tap first. With a callback: if canShowAd(false) holds it reports
        // onAdResult(false); else if the fragment's shouldShowAd() holds it reports
        // onAdResult(true); if neither, nothing is reported. The dialog is dismissed in every
        // case, a null callback included.
        fragment.trackClick("video");
        UnlockRewardDialog.Callback callback = fragment.getCallback();
        if (callback != null) {
            if (callback.canShowAd(false)) {
                callback.onAdResult(false);
            } else if (fragment.shouldShowAd()) {
                callback.onAdResult(true);
            }
        }
        fragment.dismissAllowingStateLoss();
    }

    public static final void onCreateView$lambda$1(ShareCardDialogFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Logs the share-pictures-only tap, tells the optional listener, then dismisses.
        Bundle bundle = BundleUtils.bundleOf("button", "share pictures only");
        Analytics.logEvent(bundle, "ShareCard_Page_onClick");
        ShareCardListener shareCardListener = fragment.listener;
        if (shareCardListener != null) shareCardListener.onSharePicturesOnly();
        fragment.dismissAllowingStateLoss();
    }

    public static final void onCreateView$lambda$0(View rootView, View clickedView) {
        // The target here is the fragment's root view, not a fragment; it looks up the app bar by
        // id and collapses it, and a layout without that id makes the click do nothing.
        Intrinsics.checkNotNullParameter(rootView, "$view");
        AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar);
        if (appBarLayout != null) appBarLayout.setExpanded(false);
    }

    public static final void onCreateView$lambda$1(TaskListDialogFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.dismissAllowingStateLoss();
    }

    public static final void onCreateView$lambda$1(UnlimitedHintDialogFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Logged before any check, so the event counts taps even when no purchase starts.
        Analytics.logEvent("UnlimitedHint_Window_Purchase_onClick");
        Merchandise merchandise = Merchandises.get("9.99usd_unlimitedhints");
        // Continues only when no purchase is running and the merchandise for the fixed SKU is
        // known and available; otherwise the click does nothing beyond the log.
        if (!fragment.isPurchasing && merchandise != null && merchandise.available) {
            PurchaseResult purchaseResult = new PurchaseResult("9.99usd_unlimitedhints", "inapp", merchandise);
            LogUtils.debug(UnlimitedHintDialogFragment.TAG, "notifySkuPurchased, purchase: " + purchaseResult);
            androidx.fragment.app.FragmentActivity fragmentActivity = fragment.getActivity();
            // Billing needs an attached activity, so a detached fragment skips the purchase.
            if (fragmentActivity != null && !TextUtils.isEmpty("9.99usd_unlimitedhints") && !TextUtils.isEmpty("inapp")) {
                // A SKU listed as a subscription is blocked for a user who is already VIP;
                // otherwise an unlimited SKU is blocked for a user who already has unlimited
                // hints. A blocked case shows a toast, closes the dialog and returns.
                if (ProductCatalogHolder.INSTANCE.subscriptionSkus().contains("9.99usd_unlimitedhints")) {
                    if (fragment.mBillingViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                        throw null;
                    }
                    if (fragment.mBillingViewModel.isVip()) {
                        ToastUtils.Companion.makeText(fragmentActivity, R.string.toast_message_already_subscribe, 0).show();
                        fragment.dismissAllowingStateLoss();
                        return;
                    }
                } else if (ProductCatalogHolder.INSTANCE.isUnlimitedSku("9.99usd_unlimitedhints")) {
                    if (fragment.mBillingViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                        throw null;
                    }
                    if (fragment.mBillingViewModel.hasUnlimitedHints()) {
                        ToastUtils.Companion.makeText(fragmentActivity, R.string.toast_message_already_unlimited_hints, 0).show();
                        fragment.dismissAllowingStateLoss();
                        return;
                    }
                }
                if (fragment.mBillingViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                    throw null;
                }
                // Reached only when no ownership check blocked; this handler does not dismiss the
                // dialog after starting the purchase.
                fragment.mBillingViewModel.purchase(fragmentActivity, "9.99usd_unlimitedhints", "inapp");
            }
        }
    }

    public static final void onCreateView$lambda$4(RatingDialog ratingDialog, View view) {
        // The listener must be a ConfigResultMapper whose activity is a PaintingTaskListActivity;
        // its ratingClicked flag is set. Any other listener type throws ClassCastException.
        RatingDialog.Listener listener = ratingDialog.listener;
        if (listener != null) {
            PaintingTaskListActivity activity = (PaintingTaskListActivity) ((ConfigResultMapper) listener).activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.ratingClicked = true;
        }
        android.content.Context context = null;
        // A rating of exactly 5 opens the app's own store page by package name; any other value,
        // e.g. 4, opens FeedbackActivity.
        if (ratingDialog.rating == 5) {
            context = view.getContext();
            if (context != null) {
                Utils.openAppInStore(context, context.getPackageName(), null);
            }
        } else {
            context = view.getContext();
            if (context != null) {
                Intent intent = new Intent(context, FeedbackActivity.class);
                // Only a context that is not an Activity gets the extra flag on the intent.
                if (!(context instanceof Activity)) {
                    intent.addFlags(0x10000000);
                }
                // Goes through the wrapper below rather than startActivity directly, so the launch
                // is logged and reported first.
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
            }
        }
        // Dismisses and clears the reference, so a second click skips the dismiss.
        Dialog dialog = ratingDialog.dialog;
        if (dialog != null) {
            dialog.dismiss();
            ratingDialog.dialog = null;
        }
        // Maps the show reason to a source label: the second-app-open reason gives open app,
        // finish-and-continue gives continue, the settings reason gives settings, anything else an
        // empty string. With rating 4 the event carries that label and type=4.
        String extra = IntentUtils.getReason(ratingDialog.showReason);
        String from = extra.equals("extra_show_reason_open_app_second_time") ?
                "open app" : (extra.equals("extra_show_reason_finish_painting_and_continue") ?
                        "continue" : (extra.equals("extra_show_reason_click_settings") ?
                                "settings" : ""));
        Bundle bundle = BundleUtils.bundleOf("from", from);
        bundle.putString("type", String.valueOf(ratingDialog.rating));
        Analytics.logEvent(bundle, "RatingDialog_Submit_onClick");
    }

    public static final void onFinishInflate$lambda$0(ClickableView clickableView, View view) {
        Intrinsics.checkNotNullParameter(clickableView, "this$0");
        // Forwards to the view's callback; with no callback the click does nothing.
        ClickableView.Callback callback = clickableView.callback;
        if (callback != null) {
            callback.onClick();
        }
    }

    public static final void onBindViewHolder$lambda$1(ExpandableItemAdapter.Holder holder, View view) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        // Toggles the flag and then updates the holder's expanded state; two clicks return it to
        // where it started.
        holder.expanded = !holder.expanded;
        holder.updateExpandedState();
    }

    public static final void setImage$lambda$5(ImagePlayer imagePlayer, View view) {
        Intrinsics.checkNotNullParameter(imagePlayer, "this$0");
        List<GifInfo> gifs = imagePlayer.gifInfos;
        // getOrNull gives null for an index outside the list, e.g. currentIndex 3 on a list of 3,
        // so a stale index makes the click do nothing.
        GifInfo gif = (GifInfo) kotlin.collections.CollectionsKt.getOrNull(gifs, imagePlayer.currentIndex);
        if (gif != null) {
            // Each known gif type calls a different listener method with the fields it needs: 1
            // premium, 2 picture with reference and parent keys, 3 link url, 11 theme details, 16
            // collection, 17 event, 18 task. Other types return without logging.
            switch (gif.getGifType()) {
                case 1: {
                    ImagePlayer.Listener listener = imagePlayer.listener;
                    if (listener != null) listener.onPremiumClick();
                    break;
                }
                case 2: {
                    ImagePlayer.Listener listener = imagePlayer.listener;
                    if (listener != null) listener.onPictureClick(gif.getReferenceKey(), gif.getParentKey());
                    break;
                }
                case 3: {
                    ImagePlayer.Listener listener = imagePlayer.listener;
                    if (listener != null) listener.onLinkClick(gif.getUrl());
                    break;
                }
                case 11: {
                    ImagePlayer.Listener listener = imagePlayer.listener;
                    if (listener != null) listener.onThemeClick(gif.getTheme().getTitle(), gif.getTheme().getSwapUrl(), gif.getTheme().getBannerImg2(), gif.getTheme().getBrief(), gif.getTheme().getDescription());
                    break;
                }
                case 16: {
                    ImagePlayer.Listener listener = imagePlayer.listener;
                    if (listener != null) listener.onCollectionClick(gif.getReferenceKey());
                    break;
                }
                case 17: {
                    ImagePlayer.Listener listener = imagePlayer.listener;
                    if (listener != null) listener.onEventClick(gif.getReferenceKey());
                    break;
                }
                case 18: {
                    ImagePlayer.Listener listener = imagePlayer.listener;
                    if (listener != null) listener.onTaskClick(gif.getReferenceKey());
                    break;
                }
                default:
                    return;
            }
            // Logged for every handled type keyed by the gif id, even when the listener is null.
            Bundle bundle = new Bundle();
            bundle.putString("gifKey", gif.getId());
            Analytics.logEvent(bundle, "Gallery_Gif_onClick");
        }
    }

    public static final void onLoadPolicyAdClicked$lambda$0(android.view.View.OnClickListener clickListener, View view) {
        Intrinsics.checkNotNullParameter(clickListener, "$clickListener");
        // Runs the wrapped listener first, then logs a banner click with type=noads.
        clickListener.onClick(view);
        Bundle bundle = BundleUtils.bundleOf("type", "noads");
        Analytics.logEvent(bundle, "Gallery_Banner_onClick");
    }

    public static final void Impl_getPaletteColor$lambda$21(ListItemAdapter.OnItemClickListener listener, View view) {
        // Unlike the other handlers, this one accepts a null target and then does nothing.
        if (listener != null) listener.onItemClick();
    }

    public static final void onBindViewHolder$lambda$2(RankingDialog.Holder holder, View view) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        // Does nothing until the holder is bound to an item; true is passed on every click.
        RankingItem item = holder.item;
        if (item != null) {
            RankingDialog.Listener listener = holder.listener;
            if (listener != null) listener.onItemClick(item, true);
        }
    }

    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        // Logs the call, returns on a null intent, reports the intent to
        // BrandSafetyUtils.detectAdClick with the bolts tag, then starts the activity; the context
        // must be non-null.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null )
            return;

        BrandSafetyUtils.detectAdClick(intent, "bolts");

        context.startActivity(intent);

    }
}
