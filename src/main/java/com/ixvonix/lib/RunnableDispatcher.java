/*
 * A single Runnable that carries many small deferred actions. The constructor stores an integer
 * kind and a target object. run() switches on the kind, casts the target to the type that case
 * expects and performs one action on it. Callers must pair each kind with a target of the matching
 * type, or the cast throws ClassCastException when the runnable runs. Kinds 0-3 and 18-28 forward
 * to static helpers in ad and measurement libraries, kinds 4-17 act on app screens and views, and
 * any other value falls to the MRAID presenter helper.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.coloring.pages.color.games.by.number.R;
import com.mobilefuse.sdk.AdRendererContainer;
import com.mobilefuse.sdk.internal.IntervalTaskRunner;
import com.mobilefuse.sdk.mraid.MraidAdRendererContainer;
import com.mobilefuse.sdk.omid.viewtree.ViewTreeInspector;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.ApplicationStartTask;
import com.norsalix.art.activity.CoinBonusActivity;
import com.norsalix.art.activity.FeedbackActivity;
import com.norsalix.art.activity.HalloweenPromotionActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.view.ItemClickCollectView;
import com.norsalix.art.view.LibraryDoubleHintsView;
import com.norsalix.art.view.RefreshingView;
import com.pubmatic.sdk.crashanalytics.POBCrashAnalytics;
import com.smaato.sdk.core.dnsbasedresource.VersionBasedDnsResourceCache;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.openmeasurement.OMVideoViewabilityTracker;
import com.smaato.sdk.rewarded.view.RewardedAdDelegate;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.vungle.ads.AnalyticsClient;
import com.vungle.ads.BannerAd;
import com.vungle.ads.BannerAd$adPlayCallback$1;
import com.vungle.ads.BaseFullscreenAd;
import com.vungle.ads.BaseFullscreenAd$play$2;
import com.vungle.ads.internal.BannerAdImpl;
import com.vungle.ads.internal.BannerAdImpl$adPlayCallback$1;
import com.vungle.ads.internal.VungleInitializer;
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;
import com.vungle.ads.internal.presenter.MRAIDPresenter;

public final class RunnableDispatcher implements Runnable {

    /**
     * Selects the branch in run(). The values 0 through 28 have their own cases.
     */
    public final int kind;
    /**
     * The object the chosen action works on. Its runtime type must match the cast in the case for
     * kind.
     */
    public final Object target;

    public RunnableDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kinds 0-3 pass the target to static helpers of ad rendering and view-inspection
                // classes, which do the actual work.
                AdRendererContainer.a((AdRendererContainer) this.target);
                return;
            case 1:
                IntervalTaskRunner.a((IntervalTaskRunner) this.target);
                return;
            case 2:
                MraidAdRendererContainer.d((MraidAdRendererContainer) this.target);
                return;
            case 3:
                ViewTreeInspector.a((ViewTreeInspector) this.target);
                return;
            case 4:
                // Kind 4 shows a short toast with the target string and also logs it under the
                // AdIdToaster tag.
                String message = (String) this.target;
                Intrinsics.checkNotNullParameter(message, "$message");

                Context context;
                // The application context is read while holding the Analytics class monitor, so
                // the read is ordered with any other code that locks on Analytics.class.
                synchronized (Analytics.class) {
                    context = Analytics.appContext;
                }
                // If no context has been stored yet, the message is dropped silently: it is
                // neither shown nor logged.
                if (context != null) {
                    android.widget.Toast toast = new android.widget.Toast(context);
                    LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
                    Resources resources = context.getResources();
                    // The toast view is inflated from the platform's transient_notification
                    // layout, found by name. Its TextView is found by the platform id "message".
                    View toastView = layoutInflater.inflate(resources.getIdentifier("transient_notification", "layout", "android"), null);
                    TextView messageView = (TextView) toastView.findViewById(resources.getIdentifier("message", "id", "android"));
                    messageView.setText(message);
                    toast.setView(toastView);
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    toast.setDuration(0);
                    toast.show();
                    Log.d("AdIdToaster", message);
                    return;
                }
                return;
            case 5:
                PaintingApplication paintingApplication = (PaintingApplication) this.target;
                Intrinsics.checkNotNullParameter(paintingApplication, "this$0");
                // Kind 5 starts ApplicationStartTask as a coroutine on the Default dispatcher, in
                // a new scope not tied to any lifecycle. The work runs off the calling thread, and
                // run() returns at once.
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ApplicationStartTask(paintingApplication, null));
                return;
            case 6:
                CoinBonusActivity coinBonusActivity = (CoinBonusActivity) this.target;
                String coinBonusTag = CoinBonusActivity.TAG;
                Intrinsics.checkNotNullParameter(coinBonusActivity, "this$0");
                coinBonusActivity.refreshViews();
                return;
            case 7:
                FeedbackActivity feedbackActivity = (FeedbackActivity) this.target;
                String feedbackTag = FeedbackActivity.TAG;
                Intrinsics.checkNotNullParameter(feedbackActivity, "this$0");
                // rewardNotifyView is a Kotlin late-initialized property. Reading it before
                // assignment throws UninitializedPropertyAccessException instead of yielding null.
                // The same guard applies below to tvTopTitle, rvTaskList, collectView and the
                // adapter.
                View view = feedbackActivity.rewardNotifyView;
                if (view != null) {
                    // 8 is View.GONE, so the notice is hidden and also stops taking layout space.
                    view.setVisibility(8);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
                    throw null;
                }
            case 8:
                HalloweenPromotionActivity halloweenPromotionActivity = (HalloweenPromotionActivity) this.target;
                boolean promotionShown = HalloweenPromotionActivity.promotionShownThisSession;
                Intrinsics.checkNotNullParameter(halloweenPromotionActivity, "this$0");
                View titleView = halloweenPromotionActivity.tvTopTitle;
                if (titleView != null) {
                    // Kind 8 paints the title text with a vertical gradient over the view's
                    // current height. For example, with height 120 the start colour sits at y=0,
                    // the end colour at y=120 and the halfway blend at y=60. CLAMP repeats the
                    // edge colours outside that range.
                    float height = (float) titleView.getHeight();
                    int[] colors = {ContextCompat.getColor(halloweenPromotionActivity, R.color.halloween_promotion_title_text_color_start), ContextCompat.getColor(halloweenPromotionActivity, R.color.halloween_promotion_title_text_color_end)};
                    Shader.TileMode tileMode = Shader.TileMode.CLAMP;
                    LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, height, colors, (float[]) null, tileMode);
                    TextView titleTextView = halloweenPromotionActivity.tvTopTitle;
                    if (titleTextView != null) {
                        titleTextView.getPaint().setShader(linearGradient);
                        View invalidatedTitle = halloweenPromotionActivity.tvTopTitle;
                        if (invalidatedTitle != null) {
                            // Setting a shader on the Paint does not redraw the view by itself, so
                            // invalidate() is needed for the gradient to appear.
                            invalidatedTitle.invalidate();
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("tvTopTitle");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tvTopTitle");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTopTitle");
                    throw null;
                }
            case 9:
                TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity = (TaskFinishedWithRecommendListActivity) this.target;
                Intrinsics.checkNotNullParameter(taskFinishedWithRecommendListActivity, "this$0");
                // Kind 9. The global disable flag wins: it hides the button (GONE) and leaves its
                // icon unchanged. Otherwise the config flag picks INVISIBLE (4, which keeps its
                // space) or VISIBLE (0). The icon then follows the playback state: suspend while
                // animating, replay otherwise. A null button is skipped at every step.
                if (PaintingApplication.isCloseButtonDisabled) {
                    View goneButton = taskFinishedWithRecommendListActivity.getCloseButton();
                    if (goneButton != null) {
                        goneButton.setVisibility(8);
                    }
                } else {
                    if (AppConfig.isCloseButtonInvisible()) {
                        View invisibleButton = taskFinishedWithRecommendListActivity.getCloseButton();
                        if (invisibleButton != null) {
                            invisibleButton.setVisibility(4);
                        }
                    } else {
                        View visibleButton = taskFinishedWithRecommendListActivity.getCloseButton();
                        if (visibleButton != null) {
                            visibleButton.setVisibility(0);
                        }
                    }
                    if (taskFinishedWithRecommendListActivity.isAnimating()) {
                        AppCompatImageView suspendButton = taskFinishedWithRecommendListActivity.getCloseButton();
                        if (suspendButton != null) {
                            suspendButton.setImageResource(R.drawable.ic_suspend);
                            return;
                        }
                        return;
                    }
                    AppCompatImageView replayButton = taskFinishedWithRecommendListActivity.getCloseButton();
                    if (replayButton != null) {
                        replayButton.setImageResource(R.drawable.ic_replay);
                        return;
                    }
                }
                return;
            case 10:
                ThemeDetailActivity themeDetailActivity = (ThemeDetailActivity) this.target;
                Intrinsics.checkNotNullParameter(themeDetailActivity, "this$0");
                RecyclerView recyclerView = themeDetailActivity.rvTaskList;
                if (recyclerView != null) {
                    // Kind 10 scrolls the task list back to the first item with an animation
                    // instead of jumping.
                    recyclerView.smoothScrollToPosition(0);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
                    throw null;
                }
            case 11:
                Activity activity = (Activity) this.target;
                int toastDuration = ToastUtils.defaultDuration;
                // Kind 11 shows the download-failure message as a toast on the target activity,
                // with duration 0.
                ToastUtils.makeText(activity, R.string.toast_message_download_fail, 0).show();
                return;
            case 12:
                com.norsalix.art.activity.fragment.HighlightImageFragment highlightImageFragment = (com.norsalix.art.activity.fragment.HighlightImageFragment) this.target;
                String highlightTag = com.norsalix.art.activity.fragment.HighlightImageFragment.TAG;
                Intrinsics.checkNotNullParameter(highlightImageFragment, "this$0");
                ItemClickCollectView itemClickCollectView = highlightImageFragment.collectView;
                // Kind 12 acts on the collectView field twice: it hides the view (GONE), then
                // cancels its Lottie animation. The exception names the property collectAnimation.
                if (itemClickCollectView != null) {
                    itemClickCollectView.setVisibility(8);
                    LottieAnimationView lottieAnimationView = highlightImageFragment.collectView;
                    if (lottieAnimationView != null) {
                        lottieAnimationView.cancelAnimation();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("collectAnimation");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("collectAnimation");
                    throw null;
                }
            case 13:
                LibraryDoubleHintsView libraryDoubleHintsView = (LibraryDoubleHintsView) this.target;
                Intrinsics.checkNotNullParameter(libraryDoubleHintsView, "$view");
                // Kind 13 shows the hints view with its entry animation.
                libraryDoubleHintsView.showWithAnimation();
                return;
            case 14:
                PaintingTaskListFragment paintingTaskListFragment = (PaintingTaskListFragment) this.target;
                Intrinsics.checkNotNullParameter(paintingTaskListFragment, "this$0");
                RecyclerView.Adapter adapter = paintingTaskListFragment.adapter;
                if (adapter != null) {
                    // Kind 14 tells the adapter that all rows changed, then calls
                    // onTaskListChanged. This order means the fragment's hook runs after the
                    // adapter has been notified.
                    adapter.notifyDataSetChanged();
                    paintingTaskListFragment.onTaskListChanged();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mPaintingTaskAdapter");
                throw null;
            case 15:
                ((ValueAnimator) this.target).start();
                return;
            case 16:
                RefreshingView.ViewRefresher viewRefresher = (RefreshingView.ViewRefresher) this.target;
                int refreshInterval = RefreshingView.ViewRefresher.interval;
                Intrinsics.checkNotNullParameter(viewRefresher, "this$0");
                // Kind 16 performs a single refresh each time it runs.
                viewRefresher.refresh();
                return;
            case 17:
                RecyclerView parentView = (RecyclerView) this.target;
                Intrinsics.checkNotNullParameter(parentView, "$parent");
                // Kind 17 refreshes whatever adapter the target RecyclerView holds. A view with no
                // adapter is left unchanged.
                RecyclerView.Adapter parentAdapter = parentView.getAdapter();
                if (parentAdapter != null) {
                    parentAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 18:
                // Kinds 18-28 pass the target to static helpers of third-party crash-reporting,
                // caching, lifecycle, viewability and ad classes.
                POBCrashAnalytics.POBCrashReporterListenerImpl.c((POBCrashAnalytics.POBCrashReporterListenerImpl) this.target);
                return;
            case 19:
                VersionBasedDnsResourceCache.c((VersionBasedDnsResourceCache) this.target);
                return;
            case 20:
                ProcessLifecycleOwner.a((ProcessLifecycleOwner) this.target);
                return;
            case 21:
                OMVideoViewabilityTracker.a((View) this.target);
                return;
            case 22:
                RewardedAdDelegate.l((RewardedAdDelegate) this.target);
                return;
            case 23:
                ((VastVideoPlayer) this.target).onCloseClicked();
                return;
            case 24:
                AnalyticsClient.c((VungleThreadPoolExecutor) this.target);
                return;
            case 25:
                BannerAd$adPlayCallback$1.f((BannerAd) this.target);
                return;
            case 26:
                BaseFullscreenAd$play$2.d((BaseFullscreenAd) this.target);
                return;
            case 27:
                BannerAdImpl$adPlayCallback$1.a((BannerAdImpl) this.target);
                return;
            case 28:
                VungleInitializer.b((VungleInitializer) this.target);
                return;
            default:
                // Reached for kind 29 and for any value outside 0-28, including negative ones, so
                // such a kind always casts the target to MRAIDPresenter.
                MRAIDPresenter.a((MRAIDPresenter) this.target);
                return;
        }
    }
}
