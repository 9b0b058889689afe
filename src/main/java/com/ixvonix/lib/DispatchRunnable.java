package com.ixvonix.lib;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.PointF;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.coloring.pages.color.games.by.number.R;
import com.mobilefuse.sdk.AdRendererContainer;
import com.mobilefuse.sdk.AdmCacheMonitor;
import com.mobilefuse.sdk.MobileFuseInterstitialAd;
import com.mobilefuse.sdk.vast.VastAdRenderer;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.TaskFinishGreetActivity;
import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.activity.fragment.AutoDismissDialogFragment;
import com.norsalix.art.activity.fragment.BaseDialogFragment;
import com.norsalix.art.activity.fragment.EventFragment;
import com.norsalix.art.activity.fragment.GradientColors;
import com.norsalix.art.activity.fragment.HighlightImageFragment;
import com.norsalix.art.activity.fragment.HintRewardFragment;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.activity.fragment.PlaybackFragment;
import com.norsalix.art.activity.fragment.UnlockRewardDialog;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.LoadingAnimationItem;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.view.ItemClickCollectView;
import com.norsalix.art.view.PaintingTaskView;
import com.norsalix.art.view.RewardNotifyView;
import com.smaato.sdk.core.linkhandler.LinkHandler;
import com.smaato.sdk.core.locationaware.LocationAwareGdprImpl;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.openmeasurement.OMWebViewViewabilityTracker;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

/**
 * Runs one of several unrelated deferred actions, picked by target, on the object held in id. Each
 * case casts id to a fixed type, so a mismatched pair of id and target fails with
 * ClassCastException when run.
 */
public final class DispatchRunnable implements Runnable {
    public final Object id;
    public final int target;

    /**
     * The object and the target index are stored unchanged, and target decides how obj will be
     * cast. Any index not matched by a case falls to the default branch.
     */
    public DispatchRunnable(Object obj, int i) {
        this.target = i;
        this.id = obj;
    }

    @Override
    public final void run() {
        switch (this.target) {
            case 0:
                AdRendererContainer.a((AdRendererContainer) this.id);
                return;
            case 1:
                AdmCacheMonitor.b((AdmCacheMonitor) this.id);
                return;
            case 2:
                MobileFuseInterstitialAd.d((MobileFuseInterstitialAd) this.id);
                return;
            case 3:
                VastAdRenderer.g((VastAdRenderer) this.id);
                return;
            case 4:
                // Launches the refresh coroutine on a new scope; the trailing 3 marks the context
                // and start arguments as defaulted, so null and 0 are placeholders only.
                CoroutineOwner owner = (CoroutineOwner) this.id;
                Intrinsics.f(owner, "this$0");
                be1.u(kc0.a(iu0.c), null, 0, new PaintingTaskRefreshCoroutine(owner, null), 3);
                return;
            case 5:
                Activity activity = (Activity) this.id;
                Intrinsics.f(activity, "$activity");
                int toastInitFlag = ToastUtils.INIT_FLAG;
                // Duration 0 is the short toast length.
                ToastUtils.builder.makeText(activity, R.string.toast_message_download_complete, 0).show();
                return;
            case 6:
                PaintingTaskListActivity listActivity = (PaintingTaskListActivity) this.id;
                int listInitFlag = PaintingTaskListActivity.INIT_FLAG;
                Intrinsics.f(listActivity, "this$0");
                View notifyView = listActivity.rewardNotifyView;
                if (notifyView == null) {
                    // Reports the uninitialized property by name and throws; the throw null is
                    // never reached as a normal return.
                    Intrinsics.n("rewardNotifyView");
                    throw null;
                } else if (notifyView.getWidth() == 0) {
                    View hiddenNotifyView = listActivity.rewardNotifyView;
                    if (hiddenNotifyView != null) {
                        hiddenNotifyView.setVisibility(8);
                        return;
                    } else {
                        Intrinsics.n("rewardNotifyView");
                        throw null;
                    }
                } else {
                    RewardNotifyView rewardNotifyView = listActivity.rewardNotifyView;
                    if (rewardNotifyView != null) {
                        // Fades alpha to 0 over 500 ms at a constant rate, running once; the
                        // listener reacts when the fade ends.
                        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(rewardNotifyView, PropertyValuesHolder.ofFloat(View.ALPHA, 0.0f));
                        animator.setRepeatCount(0);
                        animator.setDuration(500L);
                        animator.setInterpolator(new LinearInterpolator());
                        animator.addListener(new PaintingTaskListActivity.RewardNotifyHideListener(listActivity));
                        animator.start();
                        return;
                    }
                    Intrinsics.n("rewardNotifyView");
                    throw null;
                }
            case 7:
                TaskFinishGreetActivity greetActivity = (TaskFinishGreetActivity) this.id;
                int greetInitFlag = TaskFinishGreetActivity.INIT_FLAG;
                Intrinsics.f(greetActivity, "this$0");
                greetActivity.finish();
                return;
            case 8:
                ThemeDetailActivity themeActivity = (ThemeDetailActivity) this.id;
                Intrinsics.f(themeActivity, "this$0");
                ItemClickCollectView itemClickCollectView = themeActivity.collectAnimation;
                if (itemClickCollectView == null) {
                    Intrinsics.n("collectAnimation");
                    throw null;
                }
                // The view is hidden before its animation is stopped, so both calls act on the
                // same collectAnimation field.
                itemClickCollectView.setVisibility(8);
                LottieAnimationView lottieAnimationView = themeActivity.collectAnimation;
                if (lottieAnimationView != null) {
                    lottieAnimationView.c();
                    return;
                } else {
                    Intrinsics.n("collectAnimation");
                    throw null;
                }
            case 9:
                BaseDialogFragment dialog = (AutoDismissDialogFragment) this.id;
                Intrinsics.f(dialog, "this$0");
                // Dismisses even after the host state was saved, so a late callback does not throw
                // IllegalStateException.
                dialog.dismissAllowingStateLoss();
                return;
            case 10:
                EventFragment eventFragment = (EventFragment) this.id;
                String eventTag = EventFragment.TAG;
                Intrinsics.f(eventFragment, "this$0");
                ViewPager2 viewPager = eventFragment.viewPager;
                // A missing pager is ignored here, unlike the other fields that throw when absent.
                if (viewPager != null) {
                    viewPager.setCurrentItem(1);
                    return;
                }
                return;
            case 11:
                HighlightImageFragment highlightFragment = (HighlightImageFragment) this.id;
                String highlightTag = HighlightImageFragment.TAG;
                Intrinsics.f(highlightFragment, "this$0");
                ConstraintLayout hintLayout = highlightFragment.longPressHintLayout;
                if (hintLayout == null) {
                    Intrinsics.n("clLongPressHint");
                    throw null;
                }
                int[] location = highlightFragment.location;
                // Uses the stored on-screen x and y from location to place the hint below that
                // point, and only then shows it so it never appears at a stale position.
                highlightFragment.positionHintBelow(location[0], location[1], hintLayout);
                View shownHintLayout = highlightFragment.longPressHintLayout;
                if (shownHintLayout != null) {
                    shownHintLayout.setVisibility(0);
                    return;
                } else {
                    Intrinsics.n("clLongPressHint");
                    throw null;
                }
            case 12:
                AppCompatTextView tvOk = (AppCompatTextView) this.id;
                int gradientInitFlag = GradientColors.INIT_FLAG;
                // The gradient runs vertically from y 0 to the text height, so it needs a laid-out
                // view; a height of 0 gives a degenerate gradient.
                LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, tvOk.getHeight(), new int[]{Color.parseColor("#FFEAEA"), Color.parseColor("#FF6D5D")}, null, Shader.TileMode.CLAMP);
                tvOk.getPaint().setShader(linearGradient);
                tvOk.invalidate();
                return;
            case 13:
                HintRewardFragment hintFragment = (HintRewardFragment) this.id;
                String hintTag = HintRewardFragment.TAG;
                Intrinsics.f(hintFragment, "this$0");
                View hintNotifyView = hintFragment.rewardNotifyView;
                if (hintNotifyView != null) {
                    hintNotifyView.setVisibility(8);
                    return;
                } else {
                    Intrinsics.n("hintRewardNotifyView");
                    throw null;
                }
            case 14:
                PaintingTaskListFragment listFragment = (PaintingTaskListFragment) this.id;
                String listTag = PaintingTaskListFragment.TAG;
                Intrinsics.f(listFragment, "this$0");
                TaskViewModel taskViewModel = listFragment.model;
                if (taskViewModel == null) {
                    Intrinsics.n("model");
                    throw null;
                }
                taskViewModel.refresh();
                return;
            case 15:
                UnlockRewardDialog unlockDialog = (UnlockRewardDialog) this.id;
                String unlockTag = UnlockRewardDialog.TAG;
                Intrinsics.f(unlockDialog, "this$0");
                // Each missing view or layout params step ends the action quietly instead of
                // throwing.
                View ticketView = unlockDialog.clUseAdTicket;
                if (ticketView != null) {
                    ViewGroup.LayoutParams layoutParams = ticketView.getLayoutParams();
                    if (layoutParams != null) {
                        int ticketHeight = layoutParams.height;
                        View resizedView = unlockDialog.clUseAdTicket;
                        ViewGroup.LayoutParams resizedParams = resizedView != null ? resizedView.getLayoutParams() : null;
                        if (resizedParams != null) {
                            // Shrinks the current height by 10 dp converted to pixels, e.g. 10 dp
                            // is 30 px at density 3. Each run shrinks it again, and a height of
                            // MATCH_PARENT (-1) or WRAP_CONTENT (-2) would turn into a larger
                            // negative value.
                            resizedParams.height = ticketHeight - DimensionUtils.round(PixelUtils.dpToPx(10.0f));
                        }
                        View requestedView = unlockDialog.clUseAdTicket;
                        if (requestedView != null) {
                            requestedView.requestLayout();
                            return;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 16:
                PlaybackFragment playbackFragment = (PlaybackFragment) this.id;
                String playbackTag = PlaybackFragment.TAG;
                Intrinsics.f(playbackFragment, "this$0");
                PaintingTask paintingTask = playbackFragment.pendingTask;
                // The play button only shows for a finished task while playback is enabled; in
                // every other case it is hidden. The icon is ic_suspend while playing and
                // ic_replay otherwise.
                if (!PaintingApplication.playbackDisabled && paintingTask != null && paintingTask.getExecuteStatus() == ExecuteStatus.Done) {
                    if (AppConfig.shouldHidePlayButton()) {
                        View hiddenPlayButton = playbackFragment.playButton;
                        if (hiddenPlayButton != null) {
                            hiddenPlayButton.setVisibility(8);
                        }
                    } else {
                        View shownPlayButton = playbackFragment.playButton;
                        if (shownPlayButton != null) {
                            shownPlayButton.setVisibility(0);
                        }
                    }
                    if (playbackFragment.isPlaying) {
                        AppCompatImageView suspendButton = playbackFragment.playButton;
                        if (suspendButton != null) {
                            suspendButton.setImageResource(R.drawable.ic_suspend);
                            return;
                        }
                        return;
                    }
                    AppCompatImageView replayButton = playbackFragment.playButton;
                    if (replayButton != null) {
                        replayButton.setImageResource(R.drawable.ic_replay);
                        return;
                    }
                    return;
                }
                View playButtonView = playbackFragment.playButton;
                if (playButtonView != null) {
                    playButtonView.setVisibility(8);
                    return;
                }
                return;
            case 17:
                RewardedAdController rewardedAdController = (RewardedAdController) this.id;
                Intrinsics.f(rewardedAdController, "this$0");
                // Only IllegalArgumentException is caught and logged; any other exception still
                // propagates. With no activity attached, no ad is shown.
                try {
                    MaxRewardedAd maxRewardedAd = rewardedAdController.rewardedAd;
                    if (maxRewardedAd == null) {
                        Intrinsics.n("rewardedAd");
                        throw null;
                    } else if (maxRewardedAd.getActivity() != null) {
                        rewardedAdController.showRewardedAd();
                        return;
                    } else {
                        return;
                    }
                } catch (IllegalArgumentException e) {
                    ErrorLogger.log(e);
                    return;
                }
            case 18:
                LoadingAnimationItem loadingAnimationItem = (LoadingAnimationItem) this.id;
                Intrinsics.f(loadingAnimationItem, "$loadingAnimationItem");
                // The flag is set before the listener is called so the listener sees loading as
                // hideable. The listener is then cleared so it fires at most once.
                loadingAnimationItem.setCanHideLoading(true);
                Function0<Unit> hideLoadingListener = loadingAnimationItem.getHideLoadingListener();
                if (hideLoadingListener != null) {
                    hideLoadingListener.invoke();
                }
                loadingAnimationItem.setHideLoadingListener(null);
                return;
            case 19:
                AnimatorHolder animatorHolder = (AnimatorHolder) this.id;
                Intrinsics.f(animatorHolder, "this$0");
                // Does not restart the animator while it is paused.
                if (!animatorHolder.paused) {
                    ValueAnimator valueAnimator = animatorHolder.animator;
                    if (valueAnimator != null) {
                        valueAnimator.start();
                        return;
                    } else {
                        Intrinsics.n("animator");
                        throw null;
                    }
                } else {
                    return;
                }
            case 20:
                PaintingTaskView taskView = (PaintingTaskView) this.id;
                int taskViewInitFlag = PaintingTaskView.INIT_FLAG;
                Intrinsics.f(taskView, "this$0");
                SectionRenderer sectionRenderer = taskView.sectionRenderer;
                if (sectionRenderer != null) {
                    int width = taskView.getWidth();
                    int height = taskView.getHeight();
                    PointF offset = taskView.offset;
                    float x = offset.x;
                    float y = offset.y;
                    float scale = taskView.getScale();
                    // Skips rendering for a released or not-ready renderer but still invalidates
                    // the view below.
                    if (!sectionRenderer.released && sectionRenderer.isReady()) {
                        nu0 disposable = sectionRenderer.renderDisposable;
                        if (disposable != null) {
                            // Disposes any render still in flight so that an older result cannot
                            // overwrite the newer scale and offset.
                            disposable.e();
                        }
                        // Captures size, offset and scale now, so the background render uses a
                        // consistent snapshot even if the view moves later.
                        TaskViewOnSubscribe onSubscribe = new TaskViewOnSubscribe(sectionRenderer, scale, x, width, y, height);
                        zg2 source = new zg2<>(onSubscribe);
                        cw3 scheduler = hw3.a_4;
                        if (scheduler == null) {
                            throw new NullPointerException("scheduler is null");
                        }
                        // The render work runs on the background scheduler, and its result is
                        // delivered on the main scheduler to ScaleConsumer.
                        ch2 subscribeOn = new ch2<>(source, scheduler);
                        cw3 mainScheduler = i8.a();
                        new ah2<>(subscribeOn, mainScheduler).g0(new ScaleConsumer(sectionRenderer, x, y, scale));
                    }
                }
                taskView.invalidate();
                return;
            case 21:
                LinkHandler.d((Runnable) this.id);
                return;
            case 22:
                ((LocationAwareGdprImpl) this.id).checkConsentCountry();
                return;
            case 23:
                SmaatoSdkRepository.o((Consumer) this.id);
                return;
            case 24:
                ViewVisibilityObserver.c((ViewVisibilityObserver) this.id);
                return;
            case 25:
                ((SmaatoSdkViewModel) this.id).onAdExpired();
                return;
            case 26:
                OMWebViewViewabilityTracker.b((WebView) this.id);
                return;
            case 27:
                ((MraidInteractor) this.id).handleVisibilityParamsCheck();
                return;
            case 28:
                VastVideoAdPlayerView.d((VastVideoAdPlayerView) this.id);
                return;
            default:
                ViewRefreshHelper refreshHelper = (ViewRefreshHelper) this.id;
                Intrinsics.f(refreshHelper, "this$0");
                // Waits until no other thread holds the lock.
                synchronized (refreshHelper.lock) {
                }
                boolean withFlag = refreshHelper.view.canScroll(true);
                boolean withoutFlag = refreshHelper.view.canScroll(false);
                // Both scroll results are computed off the handler and posted back to it as
                // values.
                refreshHelper.handler.post(new ViewRefreshRunnable(refreshHelper, withFlag, withoutFlag));
                return;
        }
    }
}
