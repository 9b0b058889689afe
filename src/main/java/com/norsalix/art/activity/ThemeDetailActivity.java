/*
 * Shows the painting tasks of the theme named in the launching intent, with a header, up to two
 * reward slots and a task grid. Each tap becomes an open, a diamond purchase, a store or promotion
 * screen, or an unlock ad. onCreate binds views and the adapter, then attaches view models whose
 * LiveData fills the header, rewards and list. Tap routes end in openTask, which records
 * lastOpenedTaskId. A missing unlock ad is awaited in adTimer for up to adWaitMillis behind a
 * loading view, with resumed gating the show and a reward flag deciding whether closing opens the
 * task.
 */
package com.norsalix.art.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.os.BundleKt;
import kotlin.Pair;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.coloring.pages.color.games.by.number.R;
import com.ixvonix.lib.AdFrequencyLimiter;
import com.ixvonix.lib.AdLoader;
import com.ixvonix.lib.AdLocation;
import com.ixvonix.lib.AdLocationParser;
import com.ixvonix.lib.AdRequestHelper;
import com.ixvonix.lib.AdSwitch;
import com.ixvonix.lib.AdTicketViewModel;
import com.ixvonix.lib.AdTicketViewModelFactory;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.AppEventViewModel;
import kotlin.collections.ArraysKt;
import com.ixvonix.lib.BackupManager;
import com.ixvonix.lib.BillingViewModel;
import com.ixvonix.lib.BundleUtils;
import kotlin.collections.CollectionsKt;
import com.ixvonix.lib.ContextUtils;
import com.ixvonix.lib.DiamondConfirmListener;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.DiamondViewModelFactory;
import kotlin.collections.EmptyList;
import com.ixvonix.lib.EventRepository;
import kotlin.jvm.functions.Function1;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.IndexedClickListener;
import com.ixvonix.lib.IndexedObserver;
import com.ixvonix.lib.IndexedPairObserver;
import com.ixvonix.lib.CallbackDispatcher;
import com.ixvonix.lib.DispatchRunnable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.ixvonix.lib.LogUtils;
import com.ixvonix.lib.PaintingLauncher;
import com.ixvonix.lib.PaintingTaskAdapterFactory;
import com.ixvonix.lib.PaintingTaskListAdapter;
import com.ixvonix.lib.PixelUtils;
import com.ixvonix.lib.PrefsUtils;
import com.ixvonix.lib.ProgressViewModel;
import kotlin.jvm.internal.Ref;
import com.ixvonix.lib.RewardIconTarget;
import com.ixvonix.lib.RewardedAdManager;
import com.ixvonix.lib.TaskNavigator;
import com.ixvonix.lib.ThemeDetailDataObserver;
import com.ixvonix.lib.ThemeDetailStateObserver;
import com.ixvonix.lib.ViewStateObserver;
import com.ixvonix.lib.ThemeTaskViewModel;
import com.ixvonix.lib.ThemeTaskViewModelFactory;
import com.ixvonix.lib.ThemeViewModel;
import com.ixvonix.lib.ThemeViewModelFactory;
import com.ixvonix.lib.ToastUtils;
import kotlin.Unit;
import com.ixvonix.lib.UnlockAdCallback;
import com.ixvonix.lib.UnlockAdTimer;
import com.ixvonix.lib.UnlockInfoViewModel;
import com.ixvonix.lib.UnlockInfoViewModelFactory;
import com.norsalix.art.activity.fragment.DiamondPurchaseDialog;
import com.norsalix.art.activity.fragment.HighlightImageFragment;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.activity.fragment.PlaybackFragment;
import com.norsalix.art.activity.fragment.PromotionStoreFragment;
import com.norsalix.art.activity.fragment.UnlockRewardDialog;
import com.ixvonix.lib.AdManager;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.Theme;
import com.norsalix.art.model.ThemeReward;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.ItemClickCollectView;
import com.norsalix.art.view.LoadingView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ThemeDetailActivity extends BaseActivity {
    /**
     * Parsed once when the class loads. These are the locations passed when an unlock ad is shown,
     * while readiness checks in this class use PaintingTaskListFragment.DEFAULT_AD_LOCATIONS
     * instead.
     */
    @NotNull
    public static final List<AdLocation> UNLOCK_AD_LOCATIONS = AdLocationParser.parse("ad_location_unlock");

    // Flavors that render the theme header with light text on a dark background
    public static final boolean DARK_STYLE = AppConfig.isDarkVariant1() || AppConfig.isDarkVariant2()
            || AppConfig.isDarkVariant3() || AppConfig.isDarkVariant4() || AppConfig.isDarkVariant5()
            || AppConfig.isDarkVariant6() || AppConfig.isDarkVariant7() || AppConfig.isDarkVariant8()
            || AppConfig.isDarkVariant9() || AppConfig.isDarkVariant10() || AppConfig.isDarkVariant11()
            || AppConfig.isDarkVariant12() || AppConfig.isDarkVariant13() || AppConfig.isDarkVariant14()
            || AppConfig.isDarkVariant15() || AppConfig.isDarkVariant16() || AppConfig.isDarkVariant17()
            || AppConfig.isDarkVariant18() || AppConfig.isDarkVariant19();

    /**
     * Ids of tasks that must not be opened right now: showTaskDetail and openTask log and return
     * when a tapped id is in it. This class only reads the set, and the animated open path in
     * openTask returns before consulting it.
     */
    @NotNull
    public final LinkedHashSet processingTaskIds = new LinkedHashSet();

    /**
     * Nullable, unlike most view fields here: set from cl_container in onCreate and read nowhere
     * else in this class.
     */
    @Nullable
    public ViewGroup container;

    public AppCompatTextView tvTitle;

    public AppCompatTextView tvDescription;

    public AppCompatTextView tvDuration;

    public AppCompatImageView ivDuration;

    /**
     * Read by both list callbacks, the highlight toggle and notifyVisibleRange. Each access throws
     * UninitializedPropertyAccessException if onCreate has not assigned it yet, as with the other
     * late-set view fields.
     */
    public RecyclerView rvTaskList;

    public AppCompatImageView ivBanner;

    public AppCompatImageView ivGift;

    public AppCompatTextView tvReward;

    public ConstraintLayout clReward1;

    public AppCompatImageView ivReward1;

    public AppCompatTextView tvReward1;

    public ConstraintLayout clReward2;

    public AppCompatImageView ivReward2;

    public AppCompatTextView tvReward2;

    public ProgressBar loadingView;

    public View emptyView;

    public LoadingView loadingAdView;

    /**
     * Created in onCreate before any view model is observed, so list callbacks that submit to it
     * find it set. A use before that point throws rather than silently skipping the update.
     */
    public PaintingTaskListAdapter paintingTaskAdapter;

    public ItemClickCollectView collectAnimation;
    /**
     * Required by onHighlightToggle, which throws without it, whereas notHighlightArea and
     * notHighlightAreaBody may stay null and are then passed or skipped as null.
     */
    public ViewGroup longClickContainer;

    /**
     * Set by openTask after a non-animated launch and cleared by the scroll callback once the
     * first task of a submitted list matches it, so the position restore fires once per launch.
     */
    @Nullable
    public String lastOpenedTaskId;

    public ThemeTaskViewModel model;

    public UnlockInfoViewModel unlockInfoViewModel;

    @Nullable
    public DiamondViewModel diamondViewModel;

    public AdTicketViewModel adTicketViewModel;

    public BillingViewModel mBillingViewModel;
    /**
     * When true, onResume calls reload. Nothing in this class sets it, so the flag stays false
     * unless changed from outside.
     */
    public boolean needsReload;
    /**
     * True only between onResume and onPause. Both ad wait timers test it on each tick and at the
     * end, so no ad is shown and the loader is not hidden while the screen is in the background.
     */
    public boolean resumed;

    /**
     * The one pending ad wait that lifecycle methods can reach. onDestroy cancels it, and onResume
     * restarts it while the ad loading view is visible. Each new wait stores its timer here.
     */
    @Nullable
    public CountDownTimer adTimer;

    /**
     * A task waiting on another screen's result: onActivityResult opens it only for request 104
     * with RESULT_OK.
     */
    @Nullable
    public PaintingTaskBrief pendingTask;
    /**
     * Halves every diamond price with integer division, so a price of 15 becomes 7 and a price of
     * 1 becomes 0, which then passes any balance check in hasEnough that accepts zero.
     */
    public boolean discountActive;

    @Nullable
    public PaintingTaskBrief selectedTask;
    /**
     * Passed to showRewards as its achieved flag, which enables the reward slots, reveals the
     * second reward and may start the reward screen.
     */
    public boolean rewardsAchieved;
    public boolean dataLoaded;
    /**
     * While true, showLoading leaves the progress spinner hidden. showEmpty and showContent both
     * reset it to false.
     */
    public boolean refreshing;
    public SwipeRefreshLayout swipeLayout;

    @Nullable
    public View notHighlightAreaBody;

    @Nullable
    public View notHighlightArea;
    /**
     * Total wait for an unlock ad. Every wait ticks at a tenth of it, 7000 / 10 = 700 ms, so
     * readiness is polled about ten times before onFinish.
     */
    public final long adWaitMillis = 7000L;

    /**
     * Starts as an empty list and is replaced by ThemeBinder each time the theme arrives, using
     * the VIP, ticket and event state of that moment.
     */
    @NotNull
    public List<ThemeReward> rewardList = EmptyList.INSTANCE;

    /**
     * Tasks already unlocked with diamonds. Both tap handlers scan it linearly for the tapped id,
     * and an empty list means no task counts as unlocked.
     */
    @NotNull
    public List<UnlockTaskInfo> unlockTaskInfoList = new ArrayList<>();

    @NotNull
    public ArrayList pendingTaskIds = new ArrayList<>();
    /**
     * Always true, so the animated open path depends only on AppConfig.isFlyAnimationSupported,
     * the caller's flag and the task status.
     */
    public final boolean flyAnimationEnabled = true;

    @NotNull
    public final ThemeDetailActivity$TaskStatusCallback taskStatusCallback = new ThemeDetailActivity$TaskStatusCallback();

    /**
     * This one instance is registered on the adapter and also handed to every highlight fragment,
     * so list taps and highlight gestures share the same routing.
     */
    @NotNull
    public final TaskClickListener taskClickListener = new TaskClickListener();

    public static final class IntentFactory {
        @NotNull
        public static Intent createIntent(@NotNull Context context, @NotNull String themeId) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(themeId, "themeId");
            Intent intent = new Intent(context, ThemeDetailActivity.class);
            intent.putExtra("extra_theme_id", themeId);
            return intent;
        }
    }

    /**
     * Receives every gesture the adapter reports: taps open or unlock tasks, long presses drive
     * the highlight overlay and the collect animation, and the remaining callbacks do nothing.
     */
    public class TaskClickListener implements PaintingTaskListAdapter.OnTaskActionListener {

        /**
         * Watches a shown highlight fragment so that, when the fragment is destroyed for any
         * reason, the overlay is switched off with no views attached and the body area hidden.
         */
        public class DestroyObserver implements LifecycleObserver {
            public DestroyObserver() {
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public final void onDestroy() {
                TaskClickListener.this.onHighlightToggle(false, null, null);
            }
        }

        public TaskClickListener() {
        }

        @Override
        public final void onLongPressStart() {
        }

        /**
         * Turns the long-press highlight on or off over the task list. The highlight launcher
         * receives the list, the optional non-highlight area and the long-click container.
         */
        @Override
        public final void onHighlightToggle(boolean z, @Nullable View view, @Nullable View view2) {
            String highlightTag = HighlightImageFragment.TAG;
            ThemeDetailActivity activity = ThemeDetailActivity.this;
            RecyclerView recyclerView = activity.rvTaskList;
            if (recyclerView != null) {
                View notHighlightArea = activity.notHighlightArea;
                ViewGroup viewGroup = activity.longClickContainer;
                if (viewGroup == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("longClickContainer");
                    throw null;
                }
                HighlightImageFragment.Launcher.attachHighlight(z, view, view2, recyclerView, notHighlightArea, viewGroup);
                View notHighlightAreaBody = ThemeDetailActivity.this.notHighlightAreaBody;
                if (notHighlightAreaBody != null) {
                    // Visibility 0 is View.VISIBLE and 8 is View.GONE, a convention used
                    // throughout this class, so the body area shows only while the highlight is
                    // on.
                    notHighlightAreaBody.setVisibility(z ? 0 : 8);
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
                throw null;
            }
        }

        /**
         * Places the 52 dp collect view centred on the finger, then offsets it 13 dp right and
         * down, and replays it. At a density of 3 the view is 156 px, half is 78 and the offset
         * 39, so a touch at (400, 600) puts its corner at (361, 561).
         */
        @Override
        public final void onLongPressMove(float f, float f2) {
            int size = (int) PixelUtils.dpToPx(52.0f);
            ItemClickCollectView itemClickCollectView = ThemeDetailActivity.this.collectAnimation;
            if (itemClickCollectView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("collectAnimation");
                throw null;
            }
            ViewParent parent = itemClickCollectView.getParent();
            // Layout params of the parent's own type are built for ConstraintLayout and
            // CoordinatorLayout parents, with plain ViewGroup params for any other parent.
            itemClickCollectView.setLayoutParams(parent instanceof ConstraintLayout ? new ConstraintLayout.LayoutParams(size, size)
                    : parent instanceof CoordinatorLayout ? new CoordinatorLayout.LayoutParams(size, size)
                    : new ViewGroup.LayoutParams(size, size));
            // size / 2 is integer division before the float conversion, so an odd pixel size drops
            // its half pixel.
            float half = size / 2;
            itemClickCollectView.setX(f - half + (int) PixelUtils.dpToPx(13.0f));
            itemClickCollectView.setY(f2 - half + (int) PixelUtils.dpToPx(13.0f));
            // Made visible and reset to progress 0 before playAnimation, so each long press plays
            // the animation from its start.
            itemClickCollectView.setVisibility(0);
            itemClickCollectView.setProgress(0f);
            itemClickCollectView.playAnimation();
            // The follow-up DispatchRunnable runs 500 ms later on the looper of the calling
            // thread, since new Handler() with no argument binds to it.
            new Handler().postDelayed(new DispatchRunnable(ThemeDetailActivity.this, 8), 500L);
        }

        @Override
        public final void onLongPressEnd() {
        }

        /**
         * Only a dismissal with z set counts as opening the task and marks it opened in the model.
         * Any other dismissal changes nothing.
         */
        @Override
        public final void onHighlightDismiss(@NotNull PaintingTaskBrief paintingTaskBrief, boolean z) {
            Intrinsics.checkNotNullParameter(paintingTaskBrief, "task");
            if (z) {
                ThemeTaskViewModel taskViewModel = ThemeDetailActivity.this.model;
                if (taskViewModel != null) {
                    taskViewModel.markTaskOpened(paintingTaskBrief.getId());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("model");
                    throw null;
                }
            }
        }

        /**
         * Builds a highlight fragment for the pressed task from its screen location, index and
         * bitmap, and passes it this same listener. A DestroyObserver is attached before showing
         * it so the overlay is cleared whenever the fragment goes away.
         */
        @Override
        public final void onShowHighlight(@NotNull int[] iArr, @NotNull PaintingTaskBrief paintingTaskBrief, int i, boolean z, @NotNull Bitmap bitmap, boolean z2) {
            FragmentManager supportFragmentManager = ThemeDetailActivity.this.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            String highlightTag = HighlightImageFragment.TAG;
            HighlightImageFragment highlightImageFragment = HighlightImageFragment.Launcher.newInstance(z2);
            ThemeDetailActivity activity = ThemeDetailActivity.this;
            highlightImageFragment.location = iArr;
            highlightImageFragment.bind(paintingTaskBrief, i, z);
            PaintingTaskListAdapter.OnTaskActionListener listener = activity.taskClickListener;
            Intrinsics.checkNotNullParameter(listener, "taskClickListener");
            highlightImageFragment.listener = listener;
            highlightImageFragment.setBitmapSize(bitmap);
            highlightImageFragment.getLifecycle().addObserver(new DestroyObserver());
            highlightImageFragment.show(supportFragmentManager, "");
        }

        @Override
        public final void onTaskLongPress(@NotNull Point point, @NotNull PaintingTaskBrief paintingTaskBrief) {
            PaintingTaskListAdapter.OnTaskActionListener.Defaults.INSTANCE.onTaskLongPress(paintingTaskBrief, point);
        }

        @Override
        public final void onEmptyState() {
        }

        @Override
        public final void onScrollStart() {
        }

        @Override
        public final void onScrollStop() {
        }

        /**
         * Shows the playback dialog for a task unless its id is in processingTaskIds. The dialog
         * is not cancelable, so back presses and outside touches do not close it and only an
         * explicit dismiss does.
         */
        public final void showTaskDetail(String str) {
            if (ThemeDetailActivity.this.processingTaskIds.contains(str)) {
                List<AdLocation> list = ThemeDetailActivity.UNLOCK_AD_LOCATIONS;
                LogUtils.debug("ThemeDetailActivity", "Task " + str + " is in processing.");
                return;
            }
            String detailTag = PlaybackFragment.TAG;
            PlaybackFragment playbackFragment = PlaybackFragment.TaskDetailFactory.newInstance(str, null);
            playbackFragment.setCancelable(false);
            FragmentManager supportFragmentManager = ThemeDetailActivity.this.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            playbackFragment.show(supportFragmentManager, "task_detail_dialog");
        }

        /**
         * Jigsaw taps follow a fixed order. A finished task opens its playback, a task with a
         * diamond price is opened, bought or sent to the store, and any other task goes through
         * the ad rules. Every outcome, including a toast, is followed by the same three analytics
         * events.
         */
        @Override
        public final void onJigsawClick(int i, @NotNull PaintingTaskBrief paintingTaskBrief) {
            Intrinsics.checkNotNullParameter(paintingTaskBrief, "task");
            ThemeDetailActivity activity = ThemeDetailActivity.this;
            List<AdLocation> list = ThemeDetailActivity.UNLOCK_AD_LOCATIONS;
            activity.getClass();
            if (paintingTaskBrief.getExecuteStatus() == ExecuteStatus.Done) {
                showTaskDetail(paintingTaskBrief.getId());
            } else if (paintingTaskBrief.getDiamondPrice() > 0) {
                List<UnlockTaskInfo> list2 = ThemeDetailActivity.this.unlockTaskInfoList;
                boolean unlocked = false;
                // The list is always a Collection, so the guard reduces to a non-empty check, and
                // an empty list leaves unlocked false without iterating.
                if (!(list2 instanceof Collection) || !list2.isEmpty()) {
                    Iterator<UnlockTaskInfo> it = list2.iterator();
                    while (it.hasNext()) {
                        if (Intrinsics.areEqual(it.next().taskId, paintingTaskBrief.getId())) {
                            unlocked = true;
                            break;
                        }
                    }
                }
                // Tasks already unlocked, and tasks still processing, skip payment and go to
                // openTask. Only a locked, non-processing task is charged.
                if (!unlocked && paintingTaskBrief.getExecuteStatus() != ExecuteStatus.Processing) {
                    int diamondPrice;
                    if (ThemeDetailActivity.this.discountActive) {
                        diamondPrice = paintingTaskBrief.getDiamondPrice() / 2;
                    } else {
                        diamondPrice = paintingTaskBrief.getDiamondPrice();
                    }
                    DiamondViewModel diamonds = ThemeDetailActivity.this.diamondViewModel;
                    // A missing diamond view model counts as too few diamonds, so the store or
                    // toast path is taken rather than the confirmation.
                    if (diamonds != null && diamonds.hasEnough(diamondPrice)) {
                        ThemeDetailActivity.showDiamondConfirm(ThemeDetailActivity.this, diamondPrice, paintingTaskBrief);
                    } else {
                        String promotionTag = PromotionStoreFragment.TAG;
                        // The store dialog opens only when canShow allows it, but the
                        // insufficient-diamonds toast appears either way.
                        if (PromotionStoreFragment.PromotionStoreHelper.canShow(ThemeDetailActivity.this)) {
                            FragmentManager supportFragmentManager = ThemeDetailActivity.this.getSupportFragmentManager();
                            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "this@ThemeDetailActivity.supportFragmentManager");
                            PromotionStoreFragment.PromotionStoreHelper.newInstance("purchase").show(supportFragmentManager, "promotion_store_dialog");
                        }
                        Object toastState = ToastUtils.Companion;
                        ToastUtils.makeText(ThemeDetailActivity.this, R.string.diamond_insufficient, 1).show();
                    }
                } else {
                    // Covers both the unlocked and the processing case. openTask with true may
                    // still choose the animated open, but never for a processing task.
                    ThemeDetailActivity.this.openTask(paintingTaskBrief, true);
                }
            } else {
                // The ad branch is taken only when ads are switched on and no enter ad is
                // recorded. With a second argument of false, hasShownEnterAd is false unless
                // FeatureFlags.alwaysRecordEnterAd is set, so with that flag off every price-free
                // tap lands here.
                if (AdSwitch.enabled && !ThemeDetailActivity.this.hasShownEnterAd(paintingTaskBrief.getId(), false)) {
                    if (AppConfig.isFlyAnimationSupported() && ThemeDetailActivity.this.flyAnimationEnabled) {
                        if (ThemeDetailActivity.this.hasShownEnterAd(paintingTaskBrief.getId(), false)) {
                            if (paintingTaskBrief.getExecuteStatus() != ExecuteStatus.Processing) {
                                ThemeDetailActivity activity2 = ThemeDetailActivity.this;
                                ThemeDetailActivity$TaskStatusCallback callback = activity2.taskStatusCallback;
                                activity2.openTaskWithAnimation(paintingTaskBrief);
                            } else {
                            ThemeDetailActivity.this.openTask(paintingTaskBrief, false);
                            }
                        } else {
                            ThemeDetailActivity.unlockByAd(ThemeDetailActivity.this, paintingTaskBrief);
                        }
                    } else {
                        if (paintingTaskBrief.getExecuteStatus() != ExecuteStatus.Processing) {
                            ThemeDetailActivity activity2 = ThemeDetailActivity.this;
                            ThemeDetailActivity$TaskStatusCallback callback = activity2.taskStatusCallback;
                            ThemeDetailActivity.unlockByAd(activity2, paintingTaskBrief);
                        } else {
                        ThemeDetailActivity.unlockByAd(ThemeDetailActivity.this, paintingTaskBrief);
                        }
                    }
                } else {
                    // With ads off or an enter ad recorded, a non-processing task opens with the
                    // fly animation. A processing task goes to openTask, which skips the animation
                    // for it and then checks processingTaskIds.
                    if (paintingTaskBrief.getExecuteStatus() != ExecuteStatus.Processing) {
                        ThemeDetailActivity activity2 = ThemeDetailActivity.this;
                        ThemeDetailActivity$TaskStatusCallback callback = activity2.taskStatusCallback;
                        activity2.openTaskWithAnimation(paintingTaskBrief);
                    } else {
                    ThemeDetailActivity.this.openTask(paintingTaskBrief, true);
                    }
                }
            }
            // These events are logged after every branch, including ones that only showed a dialog
            // or a toast, so they count taps rather than opens.
            String themeId = ThemeDetailActivity.this.getThemeId();
            Bundle bundle = new Bundle();
            bundle.putString("cardName", paintingTaskBrief.getId());
            bundle.putString("moduleName", themeId);
            bundle.putString("themeName", themeId);
            Unit unit = Unit.INSTANCE;
            // The task id goes out as cardName and the theme id as both moduleName and themeName,
            // and Image_onClick marks the source as module.
            Analytics.logEvent(bundle, "Explorer_Image_onClick");
            Bundle bundle2 = new Bundle();
            bundle2.putString("from", "module");
            Analytics.logEvent(bundle2, "Image_onClick");
            Analytics.logImageClick(paintingTaskBrief.getId());
        }

        @Override
        public final void onTaskCollect(@NotNull PaintingTaskBrief paintingTaskBrief) {
        }

        /**
         * Task taps run inside the labelled block handle. Each branch either ends normally or
         * breaks out early, and both ways reach the analytics after the block, so no route skips
         * them.
         */
        @Override
        public final void onTaskClick(int i, @NotNull PaintingTaskBrief paintingTaskBrief) {
            Intrinsics.checkNotNullParameter(paintingTaskBrief, "task");
            ThemeDetailActivity activity = ThemeDetailActivity.this;
            List<AdLocation> list = ThemeDetailActivity.UNLOCK_AD_LOCATIONS;
            activity.getClass();
            handle:
            {
                if (paintingTaskBrief.getExecuteStatus() == ExecuteStatus.Done) {
                    showTaskDetail(paintingTaskBrief.getId());
                    break handle;
                }
                // A Halloween task whose pack is owned opens at once. One whose pack is not owned
                // falls through to the diamond and ad rules below like any other task.
                if (paintingTaskBrief.isCertainTask("Halloween")) {
                    BillingViewModel billingViewModel = ThemeDetailActivity.this.mBillingViewModel;
                    if (billingViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                        throw null;
                    }
                    if (billingViewModel.ownsHalloweenPack()) {
                        ThemeDetailActivity.this.openTask(paintingTaskBrief, true);
                        break handle;
                    }
                }
                // Unlike jigsaw taps, a processing task with a price is not opened for free here.
                // Only an id found in unlockTaskInfoList skips payment.
                if (paintingTaskBrief.getDiamondPrice() > 0) {
                    List<UnlockTaskInfo> list2 = ThemeDetailActivity.this.unlockTaskInfoList;
                    boolean unlocked = false;
                    if (!(list2 instanceof Collection) || !list2.isEmpty()) {
                        Iterator<UnlockTaskInfo> it = list2.iterator();
                        while (it.hasNext()) {
                            if (Intrinsics.areEqual(it.next().taskId, paintingTaskBrief.getId())) {
                                unlocked = true;
                                break;
                            }
                        }
                    }
                    if (unlocked) {
                        ThemeDetailActivity.this.openTask(paintingTaskBrief, true);
                    } else {
                        int diamondPrice;
                        if (ThemeDetailActivity.this.discountActive) {
                            diamondPrice = paintingTaskBrief.getDiamondPrice() / 2;
                        } else {
                            diamondPrice = paintingTaskBrief.getDiamondPrice();
                        }
                        DiamondViewModel diamonds = ThemeDetailActivity.this.diamondViewModel;
                        // The confirmation dialog is offered only when the balance covers the
                        // possibly halved price. Otherwise the store may open and a toast reports
                        // the shortfall.
                        if (diamonds != null && diamonds.hasEnough(diamondPrice)) {
                            ThemeDetailActivity.showDiamondConfirm(ThemeDetailActivity.this, diamondPrice, paintingTaskBrief);
                        } else {
                            String promotionTag = PromotionStoreFragment.TAG;
                            if (PromotionStoreFragment.PromotionStoreHelper.canShow(ThemeDetailActivity.this)) {
                                FragmentManager supportFragmentManager = ThemeDetailActivity.this.getSupportFragmentManager();
                                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "this@ThemeDetailActivity.supportFragmentManager");
                            PromotionStoreFragment.PromotionStoreHelper.newInstance("purchase").show(supportFragmentManager, "promotion_store_dialog");
                            }
                            Object toastState = ToastUtils.Companion;
                            ToastUtils.makeText(ThemeDetailActivity.this, R.string.diamond_insufficient, 1).show();
                        }
                    }
                } else {
                    // Ad rules apply only when the ad switch is on and hasShownEnterAd, asked
                    // without forcing, finds no record. Otherwise the task opens directly at the
                    // bottom of this branch.
                    if (AdSwitch.enabled && !ThemeDetailActivity.this.hasShownEnterAd(paintingTaskBrief.getId(), false)) {
                        // For subscript 6, a non-VIP user is sent to the promotion activity
                        // instead of any ad, and the tap ends there. VIP users fall through to the
                        // ad rules.
                        if (paintingTaskBrief.getSubScript() == 6) {
                            ThemeDetailActivity.this.getClass();
                            if (AdSwitch.enabled && !ThemeDetailActivity.this.mBillingViewModel.isVip()) {
                                Object promotionState = ChristmasPromotionActivity.Companion;
                                Intent intent = ChristmasPromotionActivity.IntentFactory.newIntent(ThemeDetailActivity.this, false,
                                        "4.99usd_week", null, "vip", 48);
                                // The promotion intent is started through startActivityWithSafeDk,
                                // like every other activity start in this class.
                                ThemeDetailActivity.startActivityWithSafeDk(ThemeDetailActivity.this, intent);
                                break handle;
                            }
                        }
                        Object holder = FirebaseRemoteConfigManager.class;
                        // Combined with the outer test, this needs alwaysRecordEnterAd off and the
                        // id in the stored set. With continue ads on and the flag off, a first tap
                        // gets the unlock ad, whose reward records the id through
                        // markEnterAdShown, and the next tap on that task reaches the continue ad.
                        if (FirebaseRemoteConfigManager.getInstance(ThemeDetailActivity.this).isContinueAdEnabled()
                                && ThemeDetailActivity.this.hasShownEnterAd(paintingTaskBrief.getId(), true)) {
                            RewardedAdManager rewardedAdManager = RewardedAdManager.INSTANCE;
                            // When the continue ad is not loaded, the task opens straight away
                            // rather than waiting. ContinueAdListener handles the outcome when the
                            // ad is shown.
                            if (RewardedAdManager.isReady("continue")) {
                                rewardedAdManager.show(new ContinueAdListener(ThemeDetailActivity.this, paintingTaskBrief), "continue", false);
                            } else {
                                ThemeDetailActivity.this.openTask(paintingTaskBrief, true);
                            }
                        } else {
                            AdFrequencyLimiter limiter = AdFrequencyLimiter.INSTANCE;
                            String adKey = ThemeDetailActivity.this.getAdUnlockKey(paintingTaskBrief);
                            ThemeDetailActivity activity1 = ThemeDetailActivity.this;
                            limiter.getClass();
                            // The limiter is keyed by getAdUnlockKey, so animated tasks and other
                            // tasks are counted apart. When it decides no ad is due, the task
                            // opens at once.
                            if (!AdFrequencyLimiter.shouldShowAd(activity1, adKey, true)) {
                                ThemeDetailActivity.this.openTask(paintingTaskBrief, true);
                            } else {
                                String unlockTag = UnlockRewardDialog.TAG;
                                // A full-screen ad is shown directly only when the unlock dialog
                                // is disabled, an unlock ad is ready and the user holds no ad
                                // ticket. Any other combination falls through to the dialog below.
                                if (!UnlockRewardDialog.DialogFactory.isDialogEnabled(ThemeDetailActivity.this) && ThemeDetailActivity.this.isUnlockAdReady()) {
                                    AdTicketViewModel ticketViewModel = ThemeDetailActivity.this.adTicketViewModel;
                                    if (ticketViewModel == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("adTicketViewModel");
                                        throw null;
                                    }
                                    if (!ticketViewModel.hasTicket()) {
                                        // The click is recorded before the ad, so it is stored
                                        // whether or not the ad later rewards.
                                        ThemeDetailActivity.this.recordTaskClick(paintingTaskBrief.getId());
                                        AdManager.INSTANCE.getClass();
                                        // The ad manager's setting for the unlock placement picks
                                        // between the rewarded-ad manager route and the AdManager
                                        // route, each with its own wait timer.
                                        if (AdManager.usesRewardedManager("unlock")) {
                                            ThemeDetailActivity activity2 = ThemeDetailActivity.this;
                                            activity2.showRewardedUnlockAd(activity2, paintingTaskBrief);
                                            break handle;
                                        }
                                        ThemeDetailActivity activity2 = ThemeDetailActivity.this;
                                        activity2.showAdmobUnlockAd(activity2, paintingTaskBrief);
                                        break handle;
                                    }
                                }
                                // The dialog path records the click as well.
                                // TaskUnlockDialogListener receives the dialog's outcome together
                                // with the task and the fragment manager.
                                ThemeDetailActivity.this.recordTaskClick(paintingTaskBrief.getId());
                                FragmentManager supportFragmentManager2 = ThemeDetailActivity.this.getSupportFragmentManager();
                                Intrinsics.checkNotNullExpressionValue(supportFragmentManager2, "this@ThemeDetailActivity.supportFragmentManager");
                                UnlockRewardDialog unlockRewardDialog = UnlockRewardDialog.DialogFactory.newInstance("unlock_pics");
                                unlockRewardDialog.setCallback(new TaskUnlockDialogListener(ThemeDetailActivity.this, paintingTaskBrief, supportFragmentManager2));
                                // Shown under the tag watch_ad_to_unlock, the same tag and
                                // listener type that unlockByAd uses for its dialog.
                                unlockRewardDialog.show(supportFragmentManager2, "watch_ad_to_unlock");
                            }
                        }
                    } else {
                        ThemeDetailActivity.this.openTask(paintingTaskBrief, true);
                    }
                }
            }
            String themeId = ThemeDetailActivity.this.getThemeId();
            // Theme_Image_onClick carries the theme as themeKey and the task as cardName, unlike
            // the jigsaw path's Explorer_Image_onClick.
            Bundle bundle = BundleUtils.bundleOf("themeKey", themeId);
            bundle.putString("cardName", paintingTaskBrief.getId());
            Unit unit = Unit.INSTANCE;
            Analytics.logEvent(bundle, "Theme_Image_onClick");
            Bundle bundle2 = new Bundle();
            bundle2.putString("from", "module");
            Analytics.logEvent(bundle2, "Image_onClick");
            Analytics.logImageClick(paintingTaskBrief.getId());
        }
    }

    /**
     * Tells the adapter which positions are on screen, read from the list's layout manager. For a
     * staggered grid the smallest first and the largest last positions across spans are taken:
     * first positions [3, 4] and last positions [8, 7] give 3 to 8. Any other layout manager, or
     * none, gives -1 and nothing is sent.
     */
    public static final void notifyVisibleRange(ThemeDetailActivity themeDetailActivity) {
        RecyclerView recyclerView = themeDetailActivity.rvTaskList;
        PaintingTaskListAdapter paintingTaskListAdapter = null;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int firstPosition;
        int lastPosition;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            // minOrNull and maxOrNull return null for empty span arrays, which falls back to -1
            // and skips the update.
            Integer minPosition = ArraysKt.minOrNull(manager.findFirstVisibleItemPositions(null));
            if (minPosition != null) {
                firstPosition = minPosition;
            } else {
                firstPosition = -1;
            }
            Integer maxPosition = ArraysKt.maxOrNull(manager.findLastVisibleItemPositions(null));
            if (maxPosition != null) {
                lastPosition = maxPosition;
            } else {
                lastPosition = -1;
            }
        } else if (layoutManager instanceof GridLayoutManager) {
            // GridLayoutManager extends LinearLayoutManager, so the linear find methods apply to
            // it.
            LinearLayoutManager manager = (GridLayoutManager) layoutManager;
            firstPosition = manager.findFirstVisibleItemPosition();
            lastPosition = manager.findLastVisibleItemPosition();
        } else {
            lastPosition = -1;
            firstPosition = -1;
        }
        // RecyclerView reports -1 (NO_POSITION) when nothing is visible, so a missing end on
        // either side skips the update.
        if (firstPosition != -1 && lastPosition != -1) {
            RecyclerView recyclerView2 = themeDetailActivity.rvTaskList;
            if (recyclerView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
                throw null;
            }
            RecyclerView.Adapter adapter = recyclerView2.getAdapter();
            // The adapter is read back from the view, and the range is sent only if it is a
            // PaintingTaskListAdapter. Any other adapter is ignored.
            if (adapter instanceof PaintingTaskListAdapter) {
                paintingTaskListAdapter = (PaintingTaskListAdapter) adapter;
            }
            if (paintingTaskListAdapter != null) {
                paintingTaskListAdapter.onVisibleRangeChanged(firstPosition, lastPosition);
            }
        }
    }

    /**
     * Runs the ad unlock for a jigsaw tap without onTaskClick's subscript and continue-ad rules.
     * The frequency limiter may open the task at once. A ready unlock ad, with no ticket held and
     * the dialog disabled, goes through showUnlockAd, and anything else opens the watch-ad dialog.
     * The click is recorded before either ad route.
     */
    public static final void unlockByAd(ThemeDetailActivity themeDetailActivity, PaintingTaskBrief paintingTaskBrief) {
        themeDetailActivity.getClass();
        AdFrequencyLimiter limiter = AdFrequencyLimiter.INSTANCE;
        String adKey = themeDetailActivity.getAdUnlockKey(paintingTaskBrief);
        limiter.getClass();
        if (!AdFrequencyLimiter.shouldShowAd(themeDetailActivity, adKey, true)) {
            themeDetailActivity.openTask(paintingTaskBrief, true);
            return;
        }
        String unlockTag = UnlockRewardDialog.TAG;
        if (!UnlockRewardDialog.DialogFactory.isDialogEnabled(themeDetailActivity) && themeDetailActivity.isUnlockAdReady()) {
            AdTicketViewModel ticketViewModel = themeDetailActivity.adTicketViewModel;
            if (ticketViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adTicketViewModel");
                throw null;
            }
            if (!ticketViewModel.hasTicket()) {
                themeDetailActivity.recordTaskClick(paintingTaskBrief.getId());
                themeDetailActivity.showUnlockAd(paintingTaskBrief);
                return;
            }
        }
        themeDetailActivity.recordTaskClick(paintingTaskBrief.getId());
        FragmentManager supportFragmentManager = themeDetailActivity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        UnlockRewardDialog unlockRewardDialog = UnlockRewardDialog.DialogFactory.newInstance("unlock_pics");
        unlockRewardDialog.setCallback(new TaskUnlockDialogListener(themeDetailActivity, paintingTaskBrief, supportFragmentManager));
        unlockRewardDialog.show(supportFragmentManager, "watch_ad_to_unlock");
    }

    /**
     * Opens the diamond confirmation for the given price. DiamondConfirmListener receives the same
     * price and task, so a halved price reaches it unchanged, and the dialog is tagged
     * diamond_confirm.
     */
    public static final void showDiamondConfirm(ThemeDetailActivity themeDetailActivity, int i, PaintingTaskBrief paintingTaskBrief) {
        themeDetailActivity.getClass();
        int dialogState = DiamondPurchaseDialog.defaultValue;
        DiamondPurchaseDialog diamondPurchaseDialog = DiamondPurchaseDialog.Factory.newInstance(i);
        diamondPurchaseDialog.listener = new DiamondConfirmListener(themeDetailActivity, i, paintingTaskBrief);
        FragmentManager supportFragmentManager = themeDetailActivity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        diamondPurchaseDialog.show(supportFragmentManager, "diamond_confirm");
    }

    /**
     * Starts an activity after logging the call and passing the intent to the brand-safety click
     * detector. A null intent is ignored after the log line.
     */
    public static void startActivityWithSafeDk(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    /**
     * Picks the frequency-limiter key for a task: animated tasks use ad_unlock_anim, others use
     * ad_unlock_inter when remote config asks for interstitial unlocks, else ad_special_card. The
     * key must be the same when checking and when recording a shown ad, or counts land under
     * different keys.
     */
    public final String getAdUnlockKey(PaintingTaskBrief task) {
        if (task.isAnimTask()) {
            return "ad_unlock_anim";
        }
        Object holder = FirebaseRemoteConfigManager.class;
        if (FirebaseRemoteConfigManager.getInstance().useInterstitialUnlock()) {
            return "ad_unlock_inter";
        }
        return "ad_special_card";
    }

    /**
     * May be null when the extra is missing. onCreate finishes in that case, and the launch routes
     * pass "" in its place.
     */
    public final String getThemeId() {
        return getIntent().getStringExtra("extra_theme_id");
    }

    /**
     * Opens a task's painting screen. With fly animation supported and z set, a non-processing
     * task goes to openTaskWithAnimation, and this method returns without the processing check,
     * the opened mark or lastOpenedTaskId.
     */
    public final void openTask(@NotNull PaintingTaskBrief paintingTaskBrief, boolean z) {
        Intrinsics.checkNotNullParameter(paintingTaskBrief, "task");
        if (AppConfig.isFlyAnimationSupported() && this.flyAnimationEnabled && z
                && paintingTaskBrief.getExecuteStatus() != ExecuteStatus.Processing) {
            openTaskWithAnimation(paintingTaskBrief);
            return;
        }
        String taskId = paintingTaskBrief.getId();
        // A task in processingTaskIds is only logged, so taps on it do nothing until it leaves the
        // set.
        if (this.processingTaskIds.contains(taskId)) {
            LogUtils.debug("ThemeDetailActivity", "Task " + taskId + " is in processing.");
            return;
        }
        ThemeTaskViewModel taskViewModel = this.model;
        if (taskViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        // The task is marked opened in the model before any launch route runs.
        taskViewModel.markTaskOpened(paintingTaskBrief.getId());
        // Jigsaw tasks open through TaskNavigator. Otherwise AppConfig picks PaintingLauncher or
        // PaintingTaskActivity, and both get theme_detail as the source and "" for a missing theme
        // id.
        if (paintingTaskBrief.isJigsaw()) {
            String jigsawId = paintingTaskBrief.getId();
            paintingTaskBrief.getJigsawIsLandscape();
            TaskNavigator.openJigsaw(this, jigsawId, "theme_detail");
        } else if (AppConfig.usePaintingLauncher()) {
            String launchId = paintingTaskBrief.getId();
            String themeId = getThemeId();
            // PaintingLauncher receives empty strings for its last four arguments.
            PaintingLauncher.launch(this, launchId, "theme_detail", themeId == null ? "" : themeId, "", "", "", "");
        } else {
        String themeId = getThemeId();
        startActivityWithSafeDk(this, PaintingTaskActivity.newIntent(this, paintingTaskBrief, "theme_detail",
                themeId == null ? "" : themeId));
        }
        // Stored after the launch call for the scroll callback, which restores the list position
        // when this task is first in a later submitted list.
        this.lastOpenedTaskId = taskId;
    }

    /**
     * With FeatureFlags.alwaysRecordEnterAd off and z false, the answer is false without reading
     * preferences. Otherwise it tells whether the task id is in the stored set
     * prefTaskIdSetShownEnterAd.
     */
    public final boolean hasShownEnterAd(@NotNull String str, boolean z) {
        Intrinsics.checkNotNullParameter(str, "taskId");
        if (!FeatureFlags.alwaysRecordEnterAd && !z) {
            return false;
        }
        return PrefsUtils.getStringSet(this, "prefTaskIdSetShownEnterAd").contains(str);
    }

    /**
     * Readiness follows the same choice as showing: the rewarded manager's unlock slot, or
     * AdManager with the list fragment's default locations.
     */
    public final boolean isUnlockAdReady() {
        AdManager.INSTANCE.getClass();
        return AdManager.usesRewardedManager("unlock") ? RewardedAdManager.isReady("unlock")
                : AdManager.isAdReady(this, PaintingTaskListFragment.DEFAULT_AD_LOCATIONS);
    }

    /**
     * Shows an unlock ad by one of three routes. With the rewarded manager serving unlock and
     * interstitial unlocks on, a ready ad is shown with UnlockAdCallback, or a request starts and
     * UnlockAdTimer waits up to adWaitMillis. Without interstitial unlocks, showRewardedUnlockAd
     * takes over. Otherwise AdManager shows the ad, and the task opens on close only after a
     * reward.
     */
    public final void showUnlockAd(final PaintingTaskBrief task) {
        AdManager.INSTANCE.getClass();
        if (AdManager.usesRewardedManager("unlock")) {
            Object holder = FirebaseRemoteConfigManager.class;
            if (FirebaseRemoteConfigManager.getInstance(this).useInterstitialUnlock()) {
                Intrinsics.checkNotNullParameter(task, "task");
                UnlockAdCallback unlockAdCallback = new UnlockAdCallback(this, task, this);
                RewardedAdManager rewardedAdManager = RewardedAdManager.INSTANCE;
                if (RewardedAdManager.isReady("unlock")) {
                    rewardedAdManager.show(unlockAdCallback, "unlock", false);
                } else {
                    AdRequestHelper.requestAd(this, "unlock", false);
                    long total = this.adWaitMillis;
                    // Stored in adTimer through the assignment below, so onDestroy can cancel this
                    // wait and onResume can restart it.
                    long interval = total / 10;
                    (this.adTimer = new UnlockAdTimer(this, unlockAdCallback, this, total, interval)).start();
                    // The loading view stays up until a timer or ad callback hides it, and
                    // onResume restarts the wait only while it is visible.
                    showLoadingAd(true);
                }
            } else {
                showRewardedUnlockAd(this, task);
            }
        } else {
            AdManager.showAd(this, "unlock", UNLOCK_AD_LOCATIONS, new AdLoader.AdListener() {
                // Set only by onRewarded. Closing an ad without it hides the loading view and
                // leaves the task unopened.
                public boolean rewarded;

                @Override
                public final void onAdClosed() {
                    ThemeDetailActivity themeDetailActivity = ThemeDetailActivity.this;
                    List<AdLocation> adLocations = ThemeDetailActivity.UNLOCK_AD_LOCATIONS;
                    // The loading view is hidden on every close, rewarded or not.
                    themeDetailActivity.showLoadingAd(false);
                    if (this.rewarded) {
                        AdFrequencyLimiter limiter = AdFrequencyLimiter.INSTANCE;
                        String adKey = ThemeDetailActivity.this.getAdUnlockKey(task);
                        limiter.getClass();
                        // In this route the frequency record is written on close rather than on
                        // reward, and only for rewarded closes.
                        AdFrequencyLimiter.recordAdShown(adKey);
                        ThemeDetailActivity.this.openTask(task, true);
                    }
                }

                @Override
                public final void onRewarded(int code, @Nullable String message) {
                    this.rewarded = true;
                    // Records the enter ad for this task. markEnterAdShown writes only when
                    // FeatureFlags or remote config allows it.
                    ThemeDetailActivity.this.markEnterAdShown(task.getId(), false);
                }
            });
        }
    }

    /**
     * Records the tap under the model's source in the lazily created event store. It throws if the
     * model is not yet set.
     */
    public final void recordTaskClick(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "taskId");
        ThemeTaskViewModel taskViewModel = this.model;
        if (taskViewModel != null) {
            EventRepository.storeLazy.getValue().recordClick(taskViewModel.source, str);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
    }

    /**
     * An empty theme id refreshes with false and a non-empty one with true, the same test onCreate
     * uses to choose between its two list observers.
     */
    public final void reload() {
        String themeId = getThemeId();
        ThemeTaskViewModel taskViewModel = this.model;
        if (taskViewModel != null) {
            taskViewModel.refresh(!TextUtils.isEmpty(themeId));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, @Nullable Intent intent) {
        super.onActivityResult(i, i2, intent);
        // -1 is Activity.RESULT_OK. Other request codes or a cancelled result leave pendingTask
        // untouched.
        if (i2 == -1 && i == 104) {
            PaintingTaskBrief paintingTaskBrief = this.pendingTask;
            if (paintingTaskBrief == null) {
                return;
            }
            // Cleared before openTask, so a second result cannot reopen the same task.
            this.pendingTask = null;
            openTask(paintingTaskBrief, true);
        }
    }

    /**
     * Views and the adapter are bound first, then the task, unlock, diamond, ticket and event
     * models are created and observed. After that the theme binder is registered and the billing
     * and progress models are attached. A page-show event is logged once setup ends.
     */
    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        String themeId = getThemeId();
        // Without a theme id the activity finishes before setContentView, so every view field
        // stays unset. onResume and onDestroy touch views only through adTimer, which is still
        // null then.
        if (themeId == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_theme_datail);
        this.container = (ViewGroup) findViewById(R.id.cl_container);
        View viewFindViewById = findViewById(R.id.long_click_container);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(R.id.long_click_container)");
        this.longClickContainer = (ViewGroup) viewFindViewById;
        this.notHighlightArea = findViewById(R.id.not_highlight_area);
        this.notHighlightAreaBody = findViewById(R.id.not_highlight_area_body);
        View viewFindViewById2 = findViewById(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(R.id.tv_title)");
        this.tvTitle = (AppCompatTextView) viewFindViewById2;
        View viewFindViewById3 = findViewById(R.id.tv_description);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(R.id.tv_description)");
        this.tvDescription = (AppCompatTextView) viewFindViewById3;
        View viewFindViewById4 = findViewById(R.id.tv_duration);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "findViewById(R.id.tv_duration)");
        this.tvDuration = (AppCompatTextView) viewFindViewById4;
        View viewFindViewById5 = findViewById(R.id.iv_duration);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById5, "findViewById(R.id.iv_duration)");
        this.ivDuration = (AppCompatImageView) viewFindViewById5;
        View viewFindViewById6 = findViewById(R.id.iv_banner);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById6, "findViewById(R.id.iv_banner)");
        this.ivBanner = (AppCompatImageView) viewFindViewById6;
        View viewFindViewById7 = findViewById(R.id.iv_gift);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById7, "findViewById(R.id.iv_gift)");
        this.ivGift = (AppCompatImageView) viewFindViewById7;
        View viewFindViewById8 = findViewById(R.id.tv_reward);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById8, "findViewById(R.id.tv_reward)");
        this.tvReward = (AppCompatTextView) viewFindViewById8;
        View viewFindViewById9 = findViewById(R.id.cl_reward_1);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById9, "findViewById(R.id.cl_reward_1)");
        this.clReward1 = (ConstraintLayout) viewFindViewById9;
        View viewFindViewById10 = findViewById(R.id.iv_reward_1);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById10, "findViewById(R.id.iv_reward_1)");
        this.ivReward1 = (AppCompatImageView) viewFindViewById10;
        View viewFindViewById11 = findViewById(R.id.tv_reward_count_1);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById11, "findViewById(R.id.tv_reward_count_1)");
        this.tvReward1 = (AppCompatTextView) viewFindViewById11;
        View viewFindViewById12 = findViewById(R.id.cl_reward_2);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById12, "findViewById(R.id.cl_reward_2)");
        this.clReward2 = (ConstraintLayout) viewFindViewById12;
        View viewFindViewById13 = findViewById(R.id.iv_reward_2);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById13, "findViewById(R.id.iv_reward_2)");
        this.ivReward2 = (AppCompatImageView) viewFindViewById13;
        View viewFindViewById14 = findViewById(R.id.tv_reward_count_2);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById14, "findViewById(R.id.tv_reward_count_2)");
        this.tvReward2 = (AppCompatTextView) viewFindViewById14;
        // -1 is opaque white and -16777216 is 0xFF000000, opaque black. The #99 prefix gives the
        // description about 60% opacity in both styles.
        if (DARK_STYLE) {
            AppCompatTextView appCompatTextView = this.tvTitle;
            if (appCompatTextView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                throw null;
            }
            appCompatTextView.setTextColor(-1);
            AppCompatTextView appCompatTextView2 = this.tvDescription;
            if (appCompatTextView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvDescription");
                throw null;
            }
            appCompatTextView2.setTextColor(Color.parseColor("#99FFFFFF"));
            AppCompatTextView appCompatTextView3 = this.tvDuration;
            if (appCompatTextView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvDuration");
                throw null;
            }
            appCompatTextView3.setTextColor(-1);
            AppCompatImageView appCompatImageView = this.ivDuration;
            if (appCompatImageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivDuration");
                throw null;
            }
            appCompatImageView.setImageResource(R.drawable.ic_theme_clock_dark);
            ConstraintLayout constraintLayout = this.clReward1;
            if (constraintLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clReward1");
                throw null;
            }
            constraintLayout.setBackgroundResource(R.drawable.bg_theme_reward_dark);
            ConstraintLayout constraintLayout2 = this.clReward2;
            if (constraintLayout2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clReward2");
                throw null;
            }
            constraintLayout2.setBackgroundResource(R.drawable.bg_theme_reward_dark);
            AppCompatTextView appCompatTextView4 = this.tvReward1;
            if (appCompatTextView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvReward1");
                throw null;
            }
            // Reward counts take color state lists rather than single colors, so their look can
            // follow the enabled state that showRewards sets.
            appCompatTextView4.setTextColor(getColorStateList(R.color.theme_reward_test_color_dark));
            AppCompatTextView appCompatTextView5 = this.tvReward2;
            if (appCompatTextView5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvReward2");
                throw null;
            }
            appCompatTextView5.setTextColor(getColorStateList(R.color.theme_reward_test_color_dark));
        } else {
            AppCompatTextView appCompatTextView6 = this.tvTitle;
            if (appCompatTextView6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                throw null;
            }
            appCompatTextView6.setTextColor(-16777216);
            AppCompatTextView appCompatTextView7 = this.tvDescription;
            if (appCompatTextView7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvDescription");
                throw null;
            }
            appCompatTextView7.setTextColor(Color.parseColor("#99000000"));
            AppCompatTextView appCompatTextView8 = this.tvDuration;
            if (appCompatTextView8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvDuration");
                throw null;
            }
            appCompatTextView8.setTextColor(-16777216);
            AppCompatImageView appCompatImageView2 = this.ivDuration;
            if (appCompatImageView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivDuration");
                throw null;
            }
            appCompatImageView2.setImageResource(R.drawable.ic_theme_clock_light);
            ConstraintLayout constraintLayout3 = this.clReward1;
            if (constraintLayout3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clReward1");
                throw null;
            }
            constraintLayout3.setBackgroundResource(R.drawable.bg_theme_reward_light);
            ConstraintLayout constraintLayout4 = this.clReward2;
            if (constraintLayout4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clReward2");
                throw null;
            }
            constraintLayout4.setBackgroundResource(R.drawable.bg_theme_reward_light);
            AppCompatTextView appCompatTextView9 = this.tvReward1;
            if (appCompatTextView9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvReward1");
                throw null;
            }
            appCompatTextView9.setTextColor(getColorStateList(R.color.theme_reward_test_color_light));
            AppCompatTextView appCompatTextView10 = this.tvReward2;
            if (appCompatTextView10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvReward2");
                throw null;
            }
            appCompatTextView10.setTextColor(getColorStateList(R.color.theme_reward_test_color_light));
        }
        View viewFindViewById15 = findViewById(R.id.task_list);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById15, "findViewById(R.id.task_list)");
        this.rvTaskList = (RecyclerView) viewFindViewById15;
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        String themeId2 = getThemeId();
        Boolean enableCollect = FeatureFlags.enableCollection;
        Intrinsics.checkNotNullExpressionValue(enableCollect, "enableCollect");
        // The adapter gets the application context, the theme id, this activity and the collection
        // flag. The flag must not be null, as the check above enforces.
        PaintingTaskListAdapter paintingTaskListAdapter = PaintingTaskAdapterFactory.create(applicationContext, 0, themeId2, this, enableCollect);
        this.paintingTaskAdapter = paintingTaskListAdapter;
        // The listener is attached before the adapter reaches the RecyclerView, so no tap arrives
        // without a handler.
        paintingTaskListAdapter.setActionListener(this.taskClickListener);
        // The adapter also builds the layout manager and the item decoration, so the grid's shape
        // is decided in the adapter rather than here.
        RecyclerView.LayoutManager layoutManager = paintingTaskListAdapter.createLayoutManager(true, false);
        RecyclerView recyclerView = this.rvTaskList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView recyclerView2 = this.rvTaskList;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        PaintingTaskListAdapter paintingTaskListAdapter2 = this.paintingTaskAdapter;
        if (paintingTaskListAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
            throw null;
        }
        recyclerView2.setAdapter(paintingTaskListAdapter2);
        RecyclerView recyclerView3 = this.rvTaskList;
        if (recyclerView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        PaintingTaskListAdapter paintingTaskListAdapter3 = this.paintingTaskAdapter;
        if (paintingTaskListAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
            throw null;
        }
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        recyclerView3.addItemDecoration(paintingTaskListAdapter3.createItemDecoration(resources));
        RecyclerView recyclerView4 = this.rvTaskList;
        if (recyclerView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        // Scroll state 0 is SCROLL_STATE_IDLE, so the visible range is sent only when scrolling
        // stops, not on every frame.
        recyclerView4.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(@NotNull RecyclerView scrolledView, int newState) {
                Intrinsics.checkNotNullParameter(scrolledView, "recyclerView");
                if (newState == 0) {
                    ThemeDetailActivity.notifyVisibleRange(ThemeDetailActivity.this);
                }
            }
        });
        Application application = getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "application");
        // The task view model is kept in this activity's ViewModelStore, so it survives
        // configuration changes together with its loaded list.
        ThemeTaskViewModelFactory taskViewModelFactory = new ThemeTaskViewModelFactory(application, themeId, 1);
        ViewModelStore viewModelStore = getViewModelStore();
        this.model = new ViewModelProvider(viewModelStore, taskViewModelFactory).get(ThemeTaskViewModel.class);
        // A non-empty theme id observes the loading state with the theme id attached. An empty id
        // observes the task list directly through ThemeDetailDataObserver.
        if (!TextUtils.isEmpty(themeId)) {
            ThemeTaskViewModel taskViewModel = this.model;
            if (taskViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("model");
                throw null;
            }
            ((MutableLiveData) taskViewModel.isLoading.getValue()).observe(this, new IndexedPairObserver(2, this, themeId));
        } else {
            ThemeTaskViewModel taskViewModel2 = this.model;
            if (taskViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("model");
                throw null;
            }
            taskViewModel2.getTaskList().observe(this, new ThemeDetailDataObserver(this, 0));
        }
        // The unlock-info model is created and its unlock list observed in one expression, and
        // ThemeDetailStateObserver receives each new list.
        Application application2 = getApplication();
        Intrinsics.checkNotNullExpressionValue(application2, "this.application");
        UnlockInfoViewModelFactory unlockInfoFactory = new UnlockInfoViewModelFactory(application2);
        ViewModelStore viewModelStore2 = getViewModelStore();
        (this.unlockInfoViewModel = new ViewModelProvider(viewModelStore2, unlockInfoFactory).get(UnlockInfoViewModel.class))
                .getUnlockTaskInfoList().observe(this, new ThemeDetailStateObserver(this, 0));
        Application application3 = getApplication();
        Intrinsics.checkNotNullExpressionValue(application3, "application");
        DiamondViewModelFactory diamondFactory = new DiamondViewModelFactory(application3);
        // The diamond and ad-ticket models are both scoped to this activity and read later by the
        // tap handlers, where a null diamondViewModel counts as too few diamonds.
        this.diamondViewModel = new ViewModelProvider(this, diamondFactory).get(DiamondViewModel.class);
        Application application4 = getApplication();
        Intrinsics.checkNotNullExpressionValue(application4, "application");
        AdTicketViewModelFactory ticketFactory = new AdTicketViewModelFactory(application4);
        this.adTicketViewModel = new ViewModelProvider(this, ticketFactory).get(AdTicketViewModel.class);
        // App-wide events reach this screen through an IndexedObserver bound to this activity.
        new ViewModelProvider(this).get(AppEventViewModel.class).eventLiveData.observe(this, new IndexedObserver(this, 5));
        View viewFindViewById16 = findViewById(R.id.iv_back);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById16, "findViewById(R.id.iv_back)");
        ((AppCompatImageView) viewFindViewById16).setOnClickListener(new IndexedClickListener(this, 16));
        View viewFindViewById17 = findViewById(R.id.loading);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById17, "findViewById(R.id.loading)");
        this.loadingView = (ProgressBar) viewFindViewById17;
        View viewFindViewById18 = findViewById(R.id.empty);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById18, "findViewById(R.id.empty)");
        this.emptyView = viewFindViewById18;
        View viewFindViewById19 = findViewById(R.id.loading_ad);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById19, "findViewById(R.id.loading_ad)");
        this.loadingAdView = (LoadingView) viewFindViewById19;
        View viewFindViewById20 = findViewById(R.id.collect_view);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById20, "findViewById(R.id.collect_view)");
        this.collectAnimation = (ItemClickCollectView) viewFindViewById20;
        View viewFindViewById21 = findViewById(R.id.refresh_layout);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById21, "findViewById(R.id.refresh_layout)");
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) viewFindViewById21;
        this.swipeLayout = swipeRefreshLayout;
        // Pull-to-refresh goes to a CallbackDispatcher bound to this activity. showContent later
        // disables the gesture, and showEmpty enables it again.
        swipeRefreshLayout.setOnRefreshListener(new CallbackDispatcher(this, 15));
        SwipeRefreshLayout swipeRefreshLayout2 = this.swipeLayout;
        if (swipeRefreshLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
            throw null;
        }
        swipeRefreshLayout2.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        // Binds the loaded theme to the header views and the reward list
        final class ThemeBinder extends Lambda implements Function1 {
            ThemeBinder() {
                super(1);
            }

            /**
             * Runs on each theme delivery. LiveData delivers only once the activity is started,
             * after onCreate has assigned mBillingViewModel further down, which this method reads.
             */
            @Override
            public final Object invoke(Object obj) {
                Theme theme = (Theme) obj;
                Intrinsics.checkNotNullParameter(theme, "it");
                AppCompatTextView appCompatTextView11 = ThemeDetailActivity.this.tvTitle;
                if (appCompatTextView11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                    throw null;
                }
                appCompatTextView11.setText(theme.getTitle());
                AppCompatTextView appCompatTextView12 = ThemeDetailActivity.this.tvDescription;
                if (appCompatTextView12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvDescription");
                    throw null;
                }
                appCompatTextView12.setText(theme.getDescription());
                AppCompatTextView appCompatTextView13 = ThemeDetailActivity.this.tvDuration;
                if (appCompatTextView13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvDuration");
                    throw null;
                }
                appCompatTextView13.setText(theme.getDisplayDuration());
                BillingViewModel billingViewModel = ThemeDetailActivity.this.mBillingViewModel;
                if (billingViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                    throw null;
                }
                boolean isVip = billingViewModel.isVip();
                AdTicketViewModel ticketViewModel = ThemeDetailActivity.this.adTicketViewModel;
                if (ticketViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adTicketViewModel");
                    throw null;
                }
                Boolean ticketValue = (Boolean) ticketViewModel.isTicketSuppressed.getValue();
                // A ticket flag with no value yet counts as not suppressed.
                boolean booleanValue = ticketValue == null ? Boolean.FALSE : ticketValue;
                CardEventInfo activateEvent = CardEventInfo.Companion.getActivateEvent();
                // Without an active card event, collecting counts as off.
                boolean isEnableCollecting = activateEvent != null ? activateEvent.isEnableCollecting() : false;
                // The reward list depends on VIP state, ticket suppression and event collecting,
                // so two deliveries of the same theme can produce different slots.
                ThemeDetailActivity.this.rewardList = theme.getRewardList(!isVip, !booleanValue, isEnableCollecting);
                ThemeDetailActivity themeDetailActivity = ThemeDetailActivity.this;
                // Rewards are redrawn with the current rewardsAchieved value each time the theme
                // arrives.
                themeDetailActivity.showRewards(themeDetailActivity.rewardList, themeDetailActivity.rewardsAchieved);
                if (ContextUtils.isContextValid(ThemeDetailActivity.this)) {
                    // Glide is called only while the activity's context is still valid, and the
                    // banner bitmap goes to a BannerTarget bound to this activity.
                    Glide.with(ThemeDetailActivity.this).asBitmap().load(theme.getBannerImage()).into(new BannerTarget(ThemeDetailActivity.this));
                }
                return Unit.INSTANCE;
            }
        }
        ThemeBinder themeBinder = new ThemeBinder();
        String themeId3 = getThemeId();
        if (themeId3 != null) {
            Application application5 = getApplication();
            Intrinsics.checkNotNullExpressionValue(application5, "application");
            ThemeViewModelFactory themeViewModelFactory = new ThemeViewModelFactory(application5, themeId3);
            // Observes themeLiveData for this theme id through an IndexedObserver that wraps the
            // binder.
            new ViewModelProvider(this, themeViewModelFactory).get(ThemeViewModel.class).themeLiveData.observe(this, new IndexedObserver(themeBinder, 6));
        }
        (this.mBillingViewModel = new ViewModelProvider(this).get(BillingViewModel.class)).vipLiveData.observe(this, new ThemeDetailDataObserver(this, 1));
        new ViewModelProvider(this).get(ProgressViewModel.class).getLiveProgress().observe(this, new ViewStateObserver(this, 4));
        Object holder = FirebaseRemoteConfigManager.class;
        // The continue ad is requested up front, so a later tap that qualifies for it can find it
        // ready instead of opening the task without it.
        if (FirebaseRemoteConfigManager.getInstance(this).isContinueAdEnabled()) {
            AdRequestHelper.requestAd(this, "continue", false);
        }
        Bundle bundle1 = new Bundle();
        String themeId4 = getThemeId();
        // A null theme id would be sent as "", though onCreate has already returned in that case.
        bundle1.putString("themeKey", themeId4 == null ? "" : themeId4);
        Unit unit = Unit.INSTANCE;
        Analytics.logEvent(bundle1, "Theme_DetailPage_show");
    }

    /**
     * Stops any pending ad wait so its callbacks do not run after the activity is gone.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        CountDownTimer countDownTimer = this.adTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cleared so running ad timers skip showing an ad while the screen is in the background.
        this.resumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The added flags are the platform's LAYOUT_FULLSCREEN, HIDE_NAVIGATION, FULLSCREEN,
        // LAYOUT_STABLE and IMMERSIVE_STICKY, OR-ed onto the current ones on every resume.
        int flags = getWindow().getDecorView().getSystemUiVisibility() | 0x400 | 2 | 4 | 0x100 | 0x1000;
        getWindow().getDecorView().setSystemUiVisibility(flags);
        this.resumed = true;
        // A wait for the unlock ad that was left while paused starts again.
        if (this.adTimer != null && this.loadingAdView.getVisibility() == View.VISIBLE) {
            // Cancel followed by start restarts the full 7000 ms wait from zero rather than
            // continuing where the pause stopped it.
            this.adTimer.cancel();
            this.adTimer.start();
        }
        // Reloads only when flagged, not on every resume.
        if (this.needsReload) {
            reload();
        }
    }

    /**
     * Shows or hides the ad loading overlay. onResume treats its visibility as the sign that an ad
     * wait is still pending.
     */
    public final void showLoadingAd(boolean z) {
        LoadingView loadingView = this.loadingAdView;
        if (loadingView != null) {
            loadingView.setVisibility(z ? 0 : 8);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("loadingAdView");
            throw null;
        }
    }

    /**
     * The fragment manager is only checked for null here, and TaskNavigator performs the animated
     * opening.
     */
    public final void openTaskWithAnimation(PaintingTaskBrief paintingTaskBrief) {
        Intrinsics.checkNotNullExpressionValue(getSupportFragmentManager(), "supportFragmentManager");
        TaskNavigator.openWithAnimation(this, paintingTaskBrief);
    }

    /**
     * Empty state: the list and spinner are hidden and the empty view shown. Pull-to-refresh is
     * stopped but left enabled, so the gesture can retry the load.
     */
    public final void showEmpty() {
        RecyclerView recyclerView = this.rvTaskList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        recyclerView.setVisibility(8);
        ProgressBar progressBar = this.loadingView;
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
            throw null;
        }
        progressBar.setVisibility(8);
        View view = this.emptyView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emptyView");
            throw null;
        }
        view.setVisibility(0);
        SwipeRefreshLayout swipeRefreshLayout = this.swipeLayout;
        if (swipeRefreshLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
            throw null;
        }
        swipeRefreshLayout.setRefreshing(false);
        SwipeRefreshLayout swipeRefreshLayout2 = this.swipeLayout;
        if (swipeRefreshLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
            throw null;
        }
        swipeRefreshLayout2.setEnabled(true);
        this.refreshing = false;
    }

    /**
     * Loading state: the list stays visible and the empty view is hidden. The spinner appears only
     * while refreshing is false, so it does not stack on the pull-to-refresh indicator.
     */
    public final void showLoading() {
        RecyclerView recyclerView = this.rvTaskList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        recyclerView.setVisibility(0);
        View view = this.emptyView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emptyView");
            throw null;
        }
        view.setVisibility(8);
        if (!this.refreshing) {
            ProgressBar progressBar = this.loadingView;
            if (progressBar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                throw null;
            }
            progressBar.setVisibility(0);
        }
    }

    /**
     * Content state: the list is shown, the spinner and empty view hidden, and pull-to-refresh
     * stopped and disabled, so the gesture is available only from the empty state.
     */
    public final void showContent() {
        RecyclerView recyclerView = this.rvTaskList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        recyclerView.setVisibility(0);
        ProgressBar progressBar = this.loadingView;
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
            throw null;
        }
        progressBar.setVisibility(8);
        View view = this.emptyView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emptyView");
            throw null;
        }
        view.setVisibility(8);
        SwipeRefreshLayout swipeRefreshLayout = this.swipeLayout;
        if (swipeRefreshLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
            throw null;
        }
        swipeRefreshLayout.setRefreshing(false);
        SwipeRefreshLayout swipeRefreshLayout2 = this.swipeLayout;
        if (swipeRefreshLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
            throw null;
        }
        swipeRefreshLayout2.setEnabled(false);
        this.refreshing = false;
    }

    /**
     * Writes the task id into prefTaskIdSetShownEnterAd only when FeatureFlags.alwaysRecordEnterAd
     * is on, z is set, or remote config enables the continue ad. Otherwise it returns without
     * writing.
     */
    public final void markEnterAdShown(@NotNull String str, boolean z) {
        Intrinsics.checkNotNullParameter(str, "taskId");
        if (!FeatureFlags.alwaysRecordEnterAd && !z) {
            Object holder = FirebaseRemoteConfigManager.class;
            if (!FirebaseRemoteConfigManager.getInstance(this).isContinueAdEnabled()) {
                return;
            }
        }
        HashSet taskIdSet = (HashSet) PrefsUtils.getStringSet(this, "prefTaskIdSetShownEnterAd");
        taskIdSet.add(str);
        // The set is read, extended and written back whole, so a duplicate id leaves it unchanged.
        PrefsUtils.putStringSet(this, "prefTaskIdSetShownEnterAd", taskIdSet);
        BackupManager.INSTANCE.getClass();
        // Each write is followed by a backup request of the type_shared_preference kind.
        BackupManager.requestBackup(this, "type_shared_preference");
    }

    /**
     * Every touch is reported to the brand-safety touch detector before normal dispatch, and the
     * platform's result is returned unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.activityOnTouch("bolts", ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Draws up to two rewards, from indexes 0 and 1. Further entries are ignored, and an empty
     * list hides the gift icon, the label and both slots. When z is true the slots are enabled and
     * the second reward is revealed.
     */
    public final void showRewards(List<ThemeReward> list, boolean z) {
        if (list.isEmpty()) {
            AppCompatImageView appCompatImageView = this.ivGift;
            if (appCompatImageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivGift");
                throw null;
            }
            appCompatImageView.setVisibility(8);
            AppCompatTextView appCompatTextView = this.tvReward;
            if (appCompatTextView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvReward");
                throw null;
            }
            appCompatTextView.setVisibility(8);
            ConstraintLayout constraintLayout3 = this.clReward1;
            if (constraintLayout3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clReward1");
                throw null;
            }
            constraintLayout3.setVisibility(8);
            ConstraintLayout constraintLayout4 = this.clReward2;
            if (constraintLayout4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clReward2");
                throw null;
            }
            constraintLayout4.setVisibility(8);
        } else {
            AppCompatImageView appCompatImageView2 = this.ivGift;
            if (appCompatImageView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivGift");
                throw null;
            }
            appCompatImageView2.setVisibility(0);
            AppCompatTextView appCompatTextView2 = this.tvReward;
            if (appCompatTextView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvReward");
                throw null;
            }
            appCompatTextView2.setVisibility(0);
            // getOrNull returns null past the end, so a one-item list fills the first slot and
            // leaves the second slot's visibility as it was.
            ThemeReward themeReward = (ThemeReward) CollectionsKt.getOrNull(list, 0);
            if (themeReward != null) {
                ConstraintLayout constraintLayout = this.clReward1;
                if (constraintLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clReward1");
                    throw null;
                }
                constraintLayout.setVisibility(0);
                // Type 2 takes its icon from the active card event, loaded with Glide into
                // RewardIconTarget. With no event or no icon, the previous image stays.
                if (themeReward.getRewardType() == 2) {
                    CardEventInfo activateEvent = CardEventInfo.Companion.getActivateEvent();
                    if (activateEvent != null) {
                        String topGatherPropsIcon = activateEvent.getTopGatherPropsIcon();
                        if (topGatherPropsIcon != null) {
                            AppCompatImageView appCompatImageView5 = this.ivReward1;
                            if (appCompatImageView5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("ivReward1");
                                throw null;
                            }
                            if (ContextUtils.isContextValid(this)) {
                                Glide.with(this).asBitmap().load(topGatherPropsIcon).into(new RewardIconTarget(appCompatImageView5, z));
                            }
                        }
                    }
                } else {
                    AppCompatImageView appCompatImageView4 = this.ivReward1;
                    if (appCompatImageView4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivReward1");
                        throw null;
                    }
                    int rewardType = themeReward.getRewardType();
                    // Type 0 shows the hint icon and type 1 the ad-ticket icon. Any other type
                    // passes resource 0, which leaves the view with no drawable.
                    appCompatImageView4.setImageResource(rewardType != 0
                            ? rewardType != 1 ? 0 : R.drawable.ic_ad_ticket_select
                            : R.drawable.ic_hint_select);
                }
                int rewardCount = themeReward.getRewardCount();
                AppCompatTextView appCompatTextView3 = this.tvReward1;
                if (appCompatTextView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvReward1");
                    throw null;
                }
                // The count is the single argument of the multiply_n string.
                appCompatTextView3.setText(getString(R.string.multiply_n, Integer.valueOf(rewardCount)));
                ConstraintLayout constraintLayout5 = this.clReward1;
                if (constraintLayout5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clReward1");
                    throw null;
                }
                // The container, icon and text all take z as their enabled state, which the reward
                // text's color state list from onCreate can react to.
                constraintLayout5.setEnabled(z);
                AppCompatImageView appCompatImageView7 = this.ivReward1;
                if (appCompatImageView7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivReward1");
                    throw null;
                }
                appCompatImageView7.setEnabled(z);
                AppCompatTextView appCompatTextView4 = this.tvReward1;
                if (appCompatTextView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvReward1");
                    throw null;
                }
                appCompatTextView4.setEnabled(z);
            }
            ThemeReward themeReward2 = (ThemeReward) CollectionsKt.getOrNull(list, 1);
            if (themeReward2 != null) {
                ConstraintLayout constraintLayout6 = this.clReward2;
                if (constraintLayout6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clReward2");
                    throw null;
                }
                constraintLayout6.setVisibility(0);
                // Before the rewards are achieved, the second slot hides its real reward behind
                // the gift icon and the multiply_unknown text.
                if (!z) {
                    AppCompatImageView appCompatImageView8 = this.ivReward2;
                    if (appCompatImageView8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivReward2");
                        throw null;
                    }
                    appCompatImageView8.setImageResource(R.drawable.ic_theme_reward_gift);
                } else if (themeReward2.getRewardType() == 2) {
                    CardEventInfo activateEvent2 = CardEventInfo.Companion.getActivateEvent();
                    if (activateEvent2 != null) {
                        String topGatherPropsIcon2 = activateEvent2.getTopGatherPropsIcon();
                        if (topGatherPropsIcon2 != null) {
                            AppCompatImageView appCompatImageView10 = this.ivReward2;
                            if (appCompatImageView10 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("ivReward2");
                                throw null;
                            }
                            if (ContextUtils.isContextValid(this)) {
                                Glide.with(this).asBitmap().load(topGatherPropsIcon2).into(new RewardIconTarget(appCompatImageView10, z));
                            }
                        }
                    }
                } else {
                    AppCompatImageView appCompatImageView9 = this.ivReward2;
                    if (appCompatImageView9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivReward2");
                        throw null;
                    }
                    int rewardType2 = themeReward2.getRewardType();
                    appCompatImageView9.setImageResource(rewardType2 != 0
                            ? rewardType2 != 1 ? 0 : R.drawable.ic_ad_ticket_select
                            : R.drawable.ic_hint_select);
                }
                int rewardCount2 = themeReward2.getRewardCount();
                AppCompatTextView appCompatTextView5 = this.tvReward2;
                if (appCompatTextView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvReward2");
                    throw null;
                }
                appCompatTextView5.setText(z
                        ? getString(R.string.multiply_n, Integer.valueOf(rewardCount2))
                        : getString(R.string.multiply_unknown));
                ConstraintLayout constraintLayout7 = this.clReward2;
                if (constraintLayout7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clReward2");
                    throw null;
                }
                constraintLayout7.setEnabled(z);
                AppCompatImageView appCompatImageView12 = this.ivReward2;
                if (appCompatImageView12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivReward2");
                    throw null;
                }
                appCompatImageView12.setEnabled(z);
                AppCompatTextView appCompatTextView6 = this.tvReward2;
                if (appCompatTextView6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvReward2");
                    throw null;
                }
                appCompatTextView6.setEnabled(z);
            }
        }
        // Achieved rewards start ThemeRewardActivity for this theme unless its id is already in
        // the stored set prefThemeRewardIdSet. This method only reads that set.
        if (z) {
            HashSet themeRewardIdSet = (HashSet) PrefsUtils.getStringSet(this, "prefThemeRewardIdSet");
            String themeId = getThemeId();
            if (themeId != null && !themeRewardIdSet.contains(themeId)) {
                Intent intent = new Intent(this, ThemeRewardActivity.class);
                intent.putExtra("extra_theme_id", themeId);
                startActivityWithSafeDk(this, intent);
            }
        }
    }

    /**
     * Shows the rewarded unlock ad, waiting for it if needed. The BooleanRef is shared by the
     * listener's callbacks. onRewarded sets it and records the enter ad and the frequency key.
     * onAdClosed hides the loader, requests the next unlock ad and opens the task only if the flag
     * was set.
     */
    public final void showRewardedUnlockAd(@NotNull final Activity activity, @NotNull final PaintingTaskBrief task) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(task, "task");
        final Ref.BooleanRef result = new Ref.BooleanRef();
        AdLoader.AdListener listener = new AdLoader.AdListener() {
            @Override
            public final void onAdClosed() {
                ThemeDetailActivity themeDetailActivity = ThemeDetailActivity.this;
                List<AdLocation> adLocations = ThemeDetailActivity.UNLOCK_AD_LOCATIONS;
                themeDetailActivity.showLoadingAd(false);
                // The next unlock ad is requested on every close, rewarded or not, so a later tap
                // can find one ready.
                AdRequestHelper.requestAd(activity, "unlock", false);
                if (result.element) {
                    ThemeDetailActivity.this.openTask(task, true);
                }
            }

            @Override
            public final void onRewarded(int code, @Nullable String message) {
                result.element = true;
                ThemeDetailActivity.this.markEnterAdShown(task.getId(), false);
                AdFrequencyLimiter limiter = AdFrequencyLimiter.INSTANCE;
                String adKey = ThemeDetailActivity.this.getAdUnlockKey(task);
                limiter.getClass();
                AdFrequencyLimiter.recordAdShown(adKey);
            }

            @Override
            public final void onAdShown() {
                // Each shown ad logs an ad show under theme_pic.
                Analytics.logAdShow("theme_pic");
            }
        };
        // A ready ad is shown at once, with the listener set before showAd so its callbacks reach
        // it.
        if (RewardedAdManager.isReady("unlock")) {
            RewardedAdManager.setListener(listener, "unlock");
            AdRequestHelper.showAd("unlock", false);
            Analytics.logEvent("RewardVideo_SpecialCard_show");
        } else {
            // The listener is set before waiting, so an ad shown later by the timer also reports
            // to it.
            AdRequestHelper.requestAd(activity, "unlock", false);
            RewardedAdManager.setListener(listener, "unlock");
            long total = this.adWaitMillis;
            long interval = total / 10;
            (this.adTimer = new CountDownTimer(total, interval) {
                // Once the 7000 ms wait ends, a ready ad is shown. A still-missing ad gives the
                // unlock-failure toast and an ErrorMessage_onCreate event.
                @Override
                public final void onFinish() {
                    ThemeDetailActivity themeDetailActivity = ThemeDetailActivity.this;
                    // If the wait ends while the screen is in the background, nothing happens and
                    // the loading view stays shown.
                    // onResume then starts the wait again.
                    if (!themeDetailActivity.resumed) {
                        return;
                    }
                    // The loader is hidden before the ready check, so it disappears whether the ad
                    // or the failure toast follows.
                    themeDetailActivity.showLoadingAd(false);
                    if (RewardedAdManager.isReady("unlock")) {
                        AdRequestHelper.showAd("unlock", false);
                        Analytics.logEvent("RewardVideo_SpecialCard_show");
                    } else {
                        Object toastState = ToastUtils.Companion;
                        ToastUtils.makeText(activity, R.string.toast_message_unlock_fail, 0).show();
                        Bundle bundle = BundleUtils.bundleOf("type", "Ad is not ready");
                        Unit unit = Unit.INSTANCE;
                        Analytics.logEvent(bundle, "ErrorMessage_onCreate");
                    }
                    cancel();
                }

                @Override
                public final void onTick(long millisUntilFinished) {
                    // Each tick shows the ad as soon as it is ready and then cancels the timer.
                    // Nothing is shown while paused, because both checks look at resumed.
                    if (ThemeDetailActivity.this.resumed && RewardedAdManager.isReady("unlock")) {
                        cancel();
                    }
                    if (ThemeDetailActivity.this.resumed && RewardedAdManager.isReady("unlock")) {
                        AdRequestHelper.showAd("unlock", false);
                        Analytics.logEvent("RewardVideo_SpecialCard_show");
                        ThemeDetailActivity.this.showLoadingAd(false);
                        cancel();
                    }
                }
            }).start();
            showLoadingAd(true);
        }
    }

    /**
     * Same wait-and-show pattern as showRewardedUnlockAd, but through AdManager and with more
     * analytics. Load success or failure, show, reward, and closes with or without a reward each
     * log their own event with adType set. Readiness is checked with DEFAULT_AD_LOCATIONS while
     * showing uses UNLOCK_AD_LOCATIONS.
     */
    public final void showAdmobUnlockAd(@NotNull final Activity activity, @NotNull final PaintingTaskBrief task) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(task, "task");
        final Ref.BooleanRef result = new Ref.BooleanRef();
        final AdLoader.AdListener adListener = new AdLoader.AdListener() {
            @Override
            public final void onAdClosed() {
                ThemeDetailActivity themeDetailActivity = ThemeDetailActivity.this;
                List<AdLocation> adLocations = ThemeDetailActivity.UNLOCK_AD_LOCATIONS;
                themeDetailActivity.showLoadingAd(false);
                // After any close, the next unlock ad is loaded, so a following tap may find it
                // ready.
                AdManager.loadAd(activity, "unlock", PaintingTaskListFragment.DEFAULT_AD_LOCATIONS);
                if (result.element) {
                    ThemeDetailActivity.this.openTask(task, true);
                    Bundle bundle = BundleUtils.bundleOf("adType", "admob");
                    Unit unit = Unit.INSTANCE;
                    Analytics.logEvent(bundle, "RV_SpecialCard_Close_Rewarded");
                } else {
                    Bundle bundle = BundleUtils.bundleOf("adType", "admob");
                    Unit unit = Unit.INSTANCE;
                    Analytics.logEvent(bundle, "RV_SpecialCard_Close_No_Rewarded");
                }
            }

            @Override
            public final void onAdFailed(@Nullable String str) {
                Bundle bundle = BundleKt.bundleOf(new Pair("result", "fail"), new Pair("adType", "admob"));
                Unit unit = Unit.INSTANCE;
                Analytics.logEvent(bundle, "RV_SpecialCard_Request");
            }

            @Override
            public final void onAdLoaded(@Nullable Object obj) {
                Bundle bundle = BundleKt.bundleOf(new Pair("result", "success"), new Pair("adType", "admob"));
                Unit unit = Unit.INSTANCE;
                Analytics.logEvent(bundle, "RV_SpecialCard_Request");
            }

            // Only this callback sets the reward flag. A close before it fires logs
            // RV_SpecialCard_Close_No_Rewarded and leaves the task unopened.
            @Override
            public final void onRewarded(int code, @Nullable String message) {
                result.element = true;
                ThemeDetailActivity.this.markEnterAdShown(task.getId(), false);
                AdFrequencyLimiter limiter = AdFrequencyLimiter.INSTANCE;
                String adKey = ThemeDetailActivity.this.getAdUnlockKey(task);
                limiter.getClass();
                AdFrequencyLimiter.recordAdShown(adKey);
                Bundle bundle = BundleUtils.bundleOf("adType", "admob");
                Unit unit = Unit.INSTANCE;
                Analytics.logEvent(bundle, "RV_SpecialCard_Finish");
            }

            @Override
            public final void onAdShown() {
                Bundle bundle = BundleUtils.bundleOf("adType", "admob");
                Unit unit = Unit.INSTANCE;
                Analytics.logEvent(bundle, "RV_SpecialCard_Show");
                Analytics.logAdShow("theme_pic");
            }
        };
        AdManager adManager = AdManager.INSTANCE;
        List<AdLocation> adLocations = PaintingTaskListFragment.DEFAULT_AD_LOCATIONS;
        adManager.getClass();
        // The readiness test and the fallback load both use the list fragment's default locations.
        if (AdManager.isAdReady(this, adLocations)) {
            AdManager.showAd(activity, "unlock", UNLOCK_AD_LOCATIONS, adListener);
            Analytics.logEvent("RewardVideo_SpecialCard_show");
        } else {
            // While no ad is ready, an unlock ad load starts together with a native-ad preload for
            // the enter-detail special unit, and the timer then polls every 700 ms.
            AdManager.loadAd(activity, "unlock", adLocations);
            Object adLoader = AdLoader.INSTANCE;
            AdLoader.Holder.INSTANCE.loader.preload(activity, AdManager.getAdUnitId("admob_native_ad_enter_detail_sepcial"), false);
            long total = this.adWaitMillis;
            long interval = total / 10;
            (this.adTimer = new CountDownTimer(total, interval) {
                // At the end of the wait, unless paused, the loader is hidden and the ad is either
                // shown or replaced by the failure toast and an ErrorMessage_onCreate event.
                @Override
                public final void onFinish() {
                    ThemeDetailActivity themeDetailActivity = ThemeDetailActivity.this;
                    if (!themeDetailActivity.resumed) {
                        return;
                    }
                    themeDetailActivity.showLoadingAd(false);
                    AdManager manager = AdManager.INSTANCE;
                    List<AdLocation> locations = PaintingTaskListFragment.DEFAULT_AD_LOCATIONS;
                    manager.getClass();
                    if (AdManager.isAdReady(activity, locations)) {
                        AdManager.showAd(activity, "unlock", ThemeDetailActivity.UNLOCK_AD_LOCATIONS, adListener);
                        Analytics.logEvent("RewardVideo_SpecialCard_show");
                    } else {
                        Object toastState = ToastUtils.Companion;
                        ToastUtils.makeText(activity, R.string.toast_message_unlock_fail, 0).show();
                        Bundle bundle = BundleUtils.bundleOf("type", "Ad is not ready");
                        Unit unit = Unit.INSTANCE;
                        Analytics.logEvent(bundle, "ErrorMessage_onCreate");
                    }
                    cancel();
                }

                // On each tick while resumed, the ad is shown as soon as AdManager reports it
                // ready, the loader is hidden and the timer stops. Ticks while paused do nothing.
                @Override
                public final void onTick(long millisUntilFinished) {
                    if (ThemeDetailActivity.this.resumed) {
                        AdManager manager = AdManager.INSTANCE;
                        List<AdLocation> locations = PaintingTaskListFragment.DEFAULT_AD_LOCATIONS;
                        manager.getClass();
                        if (AdManager.isAdReady(activity, locations)) {
                            cancel();
                        }
                    }
                    if (!ThemeDetailActivity.this.resumed) {
                        return;
                    }
                    AdManager manager = AdManager.INSTANCE;
                    List<AdLocation> locations = PaintingTaskListFragment.DEFAULT_AD_LOCATIONS;
                    manager.getClass();
                    if (AdManager.isAdReady(activity, locations)) {
                        AdManager.showAd(activity, "unlock", ThemeDetailActivity.UNLOCK_AD_LOCATIONS, adListener);
                        Analytics.logEvent("RewardVideo_SpecialCard_show");
                        ThemeDetailActivity.this.showLoadingAd(false);
                        cancel();
                    }
                }
            }).start();
            showLoadingAd(true);
        }
    }
}
