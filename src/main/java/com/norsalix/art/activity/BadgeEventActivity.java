/*
 * Displays one badge event. onCreate reads an event id from the launching intent and observes the
 * repository load for it. When the load reports success, it binds up to six task views, background
 * images and button listeners, and keeps unlock and task data observed through ObserverAdapter.
 * updateButtons switches the share, download and badge images between enabled and disabled
 * variants; it runs after loading and on every resume. Taps on tasks reach openTask, which skips
 * ids held in processingTaskIds. Launcher holds static helpers to build the launch intent, render
 * a poster and share a badge.
 */
package com.norsalix.art.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BillingViewModel;
import com.ixvonix.lib.CloseListener;
import com.ixvonix.lib.EventDataSource;
import com.ixvonix.lib.EventJob;
import com.ixvonix.lib.EventRepository;
import com.ixvonix.lib.EventViewModelFactory;
import com.ixvonix.lib.ImageUtils;
import com.ixvonix.lib.LogUtils;
import com.ixvonix.lib.MultiActionClickListener;
import com.ixvonix.lib.Resource;
import com.ixvonix.lib.PaintingTaskNavigator;
import com.ixvonix.lib.RewardAdHelper;
import com.ixvonix.lib.RewardAdHelpers;
import com.ixvonix.lib.TaskClickListener;
import com.ixvonix.lib.TaskViewModel;
import com.ixvonix.lib.TasksHandler;
import com.ixvonix.lib.ToastUtils;
import com.ixvonix.lib.UnlockInfoViewModel;
import com.ixvonix.lib.ViewClickHandler;
import com.ixvonix.lib.ViewStateHandler;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.BadgeEventInfo;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.BadgeEventTaskView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Shows a badge event with its painting tasks.
 */
public final class BadgeEventActivity extends BaseActivity {

    /**
     * View models are created in onCreate before any data arrives, so billingViewModel is ready by
     * the time updateButtons reads its VIP flag.
     */
    public EventDataSource eventListViewModel;
    public BillingViewModel billingViewModel;
    public TaskViewModel taskViewModel;

    /**
     * These view references stay null until the first successful fetch binds them, and
     * updateButtons and hideLoading depend on that binding.
     */
    public ConstraintLayout containerLayout;
    public View bannerView;

    public ConstraintLayout tasksLayout;
    /**
     * There are six fixed slots, so tasks past the sixth in the event's resource list get no view.
     */
    public BadgeEventTaskView taskView1;
    public BadgeEventTaskView taskView2;
    public BadgeEventTaskView taskView3;
    public BadgeEventTaskView taskView4;
    public BadgeEventTaskView taskView5;
    public BadgeEventTaskView taskView6;

    public View badgeView;
    public View shareView;
    public View downloadView;
    public View closeView;
    public View loadingView;

    /**
     * This stays null until the repository reports success and the lookup by key returns an event,
     * and updateButtons does nothing while it is null.
     */
    @Nullable
    public BadgeEventInfo eventInfo;

    /**
     * openTask refuses to open any task whose id is in this set and only logs the tap.
     */
    @NotNull
    public final LinkedHashSet<String> processingTaskIds = new LinkedHashSet<>();

    @NotNull
    public List<UnlockTaskInfo> unlockTasks = new ArrayList<>();

    /**
     * Its active flag follows the resumed state, set in onResume and cleared in onPause, and it is
     * destroyed together with the activity.
     */
    @NotNull
    public RewardAdHelper sessionManager = RewardAdHelpers.create();

    /**
     * A single listener instance is shared by every bound task view.
     */
    @NotNull
    public final TaskClickListener taskClickListener = new TaskClickListener(this, 4);

    /**
     * Derives one enabled flag from either finishing every task or VIP status. It applies the flag
     * to the share and download views and picks bright or gray image URLs for those buttons and
     * the badge. For example, 3 of 6 tasks done without VIP gives false, so share and download are
     * disabled and get their unable images.
     */
    public final void updateButtons() {
        final BadgeEventInfo info = eventInfo;
        // This returns quietly when onResume runs before the first fetch result has set the event.
        if (info == null) return;

        final boolean enabled;
        if (info.isFinishedAllTasks() || billingViewModel.isVip()) {
            enabled = true;
        }
        else {
            enabled = false;
        }

        // A disabled view does not fire its click listener, so sharing and downloading stay
        // blocked until the flag turns true.
        shareView.setEnabled(enabled);
        downloadView.setEnabled(enabled);

        // All three image choices below use the same flag, so the buttons and the badge always
        // switch together. A null URL leaves that view's current background in place.
        String showEntryCon;
        if (enabled) {
            showEntryCon = info.getBadgeStartButton();
        }
        else {
            if (enabled) {
                throw new NoWhenBranchMatchedException();
            }

            showEntryCon = info.getBadgeStartButtonUnable();
        }

        if (showEntryCon != null) {
            ImageUtils.loadBackground((View)this.shareView, showEntryCon);
        }

        if (enabled) {
            showEntryCon = info.getBadgeDownloadButton();
        }
        else {
            if (enabled) {
                throw new NoWhenBranchMatchedException();
            }

            showEntryCon = info.getBadgeDownloadButtonUnable();
        }

        if (showEntryCon != null) {
            ImageUtils.loadBackground((View)this.downloadView, showEntryCon);
        }

        if (enabled) {
            showEntryCon = info.getBadgeTopImgBright();
        }
        else {
            if (enabled) {
                throw new NoWhenBranchMatchedException();
            }

            showEntryCon = info.getBadgeTopImgGray();
        }

        if (showEntryCon != null) {
            ImageUtils.loadBackground((View)this.badgeView, showEntryCon);
        }
    }

    /**
     * Without an id extra the activity finishes at once. Otherwise it creates the billing and
     * event view models and observes the load for the id, so all view binding happens later in the
     * fetch handler.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated now, but its views are only looked up after a successful result.
        this.setContentView(com.coloring.pages.color.games.by.number.R.layout.fragment_badge_event);
        Intent intent = this.getIntent();
        final String eventKey;
        if (intent != null) {
            eventKey = intent.getStringExtra("id");
        }
        else {
            eventKey = null;
        }

        if (eventKey != null) {
            this.billingViewModel = new ViewModelProvider(this).get(BillingViewModel.class);
            Application application = this.getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "application");
            EventViewModelFactory factory = new EventViewModelFactory(application);
            this.eventListViewModel = new ViewModelProvider(this, (ViewModelProvider.Factory)factory).get(EventDataSource.class);
            EventRepository.Companion.getClass();
            // The returned LiveData can emit more than once, and the handler below reacts to each
            // emission by its status ordinal.
            LiveData eventData = EventRepository.storeLazy.getValue().load(eventKey);

            // Handles each emission by its status ordinal. Ordinal 0 runs the success path.
            // Ordinal 1 shows a long failure toast, cancels any job stored under this key and
            // finishes. Any other ordinal does nothing.
            class FetchResultHandler extends Lambda implements Function1 {

                @Override
                public final Object invoke(Object result) {
                    int status = ((Resource) result).status.ordinal();
                    if (status != 0) {
                        if (status == 1) {
                            ToastUtils.Companion.makeText(BadgeEventActivity.this,
                                    com.coloring.pages.color.games.by.number.R.string.toast_message_failed_to_fetch_picture,
                                    1).show();

                            if (BadgeEventActivity.this.eventListViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("eventListViewModel");
                                throw null;
                            }

                            EventRepository.Companion.getClass();
                            EventJob job = (EventJob) EventRepository.jobs.get(eventKey);

                            // A missing job is tolerated, and the activity finishes either way.
                            if (job != null) {
                                job.cancel(true);
                            }

                            BadgeEventActivity.this.finish();
                        }
                    }
                    else {
                        // The event is looked up again by key after the fetch, and a null result
                        // closes the screen.
                        BadgeEventActivity.this.eventInfo = BadgeEventInfo.Companion.getEvent(eventKey);
                        if (BadgeEventActivity.this.eventInfo == null) {
                            BadgeEventActivity.this.finish();
                        }
                        else {
                            Intent launchIntent = BadgeEventActivity.this.getIntent();
                            if (launchIntent != null) {
                                // The show event is logged only when a source extra is present;
                                // Launcher.createIntent always puts one.
                                String from = launchIntent.getStringExtra("extra_from");
                                if (from != null) {
                                    Bundle params = BundleKt.bundleOf(new Pair("eventKey",
                                            eventKey), new Pair("from", from));
                                    Analytics.logEvent(params, "BadgeEvent_show");
                                }
                            }

                            BadgeEventInfo info = BadgeEventActivity.this.eventInfo;

                            View view;
                            BadgeEventTaskView taskView;
                            if (info != null) {
                                info.recordShownGuideDialog();
                                // Each lookup is checked for null, so a layout lacking any of
                                // these ids throws here with a message naming the id.
                                view = BadgeEventActivity.this.findViewById(com.coloring.pages.color.games.by.number.R.id.cl_container);
                                Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.cl_container)");
                                BadgeEventActivity.this.containerLayout = (ConstraintLayout)view;
                                view = BadgeEventActivity.this.findViewById(com.coloring.pages.color.games.by.number.R.id.v_banner);
                                Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.v_banner)");
                                BadgeEventActivity.this.bannerView = view;
                                view = BadgeEventActivity.this.findViewById(com.coloring.pages.color.games.by.number.R.id.v_badge);
                                Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.v_badge)");
                                BadgeEventActivity.this.badgeView = view;
                                view = BadgeEventActivity.this.findViewById(com.coloring.pages.color.games.by.number.R.id.v_share);
                                Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.v_share)");
                                BadgeEventActivity.this.shareView = view;
                                view = BadgeEventActivity.this.findViewById(com.coloring.pages.color.games.by.number.R.id.v_download);
                                Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.v_download)");
                                BadgeEventActivity.this.downloadView = view;
                                view = BadgeEventActivity.this.findViewById(com.coloring.pages.color.games.by.number.R.id.cl_tasks);
                                Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.cl_tasks)");
                                BadgeEventActivity.this.tasksLayout = (ConstraintLayout)view;
                                view = BadgeEventActivity.this.findViewById(com.coloring.pages.color.games.by.number.R.id.badge_event_task_1);
                                Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.badge_event_task_1)");
                                BadgeEventActivity.this.taskView1 = (BadgeEventTaskView)view;
                                view = BadgeEventActivity.this.findViewById(com.coloring.pages.color.games.by.number.R.id.badge_event_task_2);
                                Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.badge_event_task_2)");
                                BadgeEventActivity.this.taskView2 = (BadgeEventTaskView)view;
                                view = BadgeEventActivity.this.findViewById(com.coloring.pages.color.games.by.number.R.id.badge_event_task_3);
                                Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.badge_event_task_3)");
                                BadgeEventActivity.this.taskView3 = (BadgeEventTaskView)view;
                                view = BadgeEventActivity.this.findViewById(com.coloring.pages.color.games.by.number.R.id.badge_event_task_4);
                                Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.badge_event_task_4)");
                                BadgeEventActivity.this.taskView4 = (BadgeEventTaskView)view;
                                view = BadgeEventActivity.this.findViewById(com.coloring.pages.color.games.by.number.R.id.badge_event_task_5);
                                Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.badge_event_task_5)");
                                BadgeEventActivity.this.taskView5 = (BadgeEventTaskView)view;
                                view = BadgeEventActivity.this.findViewById(com.coloring.pages.color.games.by.number.R.id.badge_event_task_6);
                                Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.badge_event_task_6)");
                                BadgeEventActivity.this.taskView6 = (BadgeEventTaskView)view;
                                view = BadgeEventActivity.this.findViewById(com.coloring.pages.color.games.by.number.R.id.v_close);
                                Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.v_close)");
                                BadgeEventActivity.this.closeView = view;
                                view = BadgeEventActivity.this.findViewById(com.coloring.pages.color.games.by.number.R.id.loading);
                                Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.loading)");
                                BadgeEventActivity.this.loadingView = view;

                                // Three background layers, for the container, the banner and the
                                // task area, are each applied only when the event supplies a URL.
                                String imageUrl = info.getBadgeBg();
                                if (imageUrl != null) {
                                    ImageUtils.loadBackground((View)BadgeEventActivity.this.containerLayout, imageUrl);
                                }

                                imageUrl = info.getBadgeTopBg();
                                if (imageUrl != null) {
                                    ImageUtils.loadBackground((View)BadgeEventActivity.this.bannerView, imageUrl);
                                }

                                imageUrl = info.getBadgeBgArea();
                                if (imageUrl != null) {
                                    ImageUtils.loadBackground((View)BadgeEventActivity.this.tasksLayout, imageUrl);
                                }

                                // Share and download listeners receive the event info along with
                                // the activity; close receives only the activity.
                                View button = BadgeEventActivity.this.shareView;
                                if (button == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("vShare");
                                    throw null;
                                }
                                button.setOnClickListener(new ViewClickHandler(0, BadgeEventActivity.this, info));

                                button = BadgeEventActivity.this.downloadView;
                                if (button == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("vDownload");
                                    throw null;
                                }
                                button.setOnClickListener(new MultiActionClickListener(1, BadgeEventActivity.this, info));

                                button = BadgeEventActivity.this.closeView;
                                if (button == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("vClose");
                                    throw null;
                                }
                                button.setOnClickListener(new CloseListener(BadgeEventActivity.this, 5));

                                // Unlock info and the full task list are observed for the
                                // activity's lifetime, and each handler gets the activity to react
                                // to new emissions.
                                LiveData unlockData = new ViewModelProvider(BadgeEventActivity.this).get(UnlockInfoViewModel.class).getUnlockTaskInfoList();
                                ViewStateHandler viewStateHandler = new ViewStateHandler(BadgeEventActivity.this);
                                unlockData.observe(BadgeEventActivity.this, new ObserverAdapter(viewStateHandler));

                                BadgeEventActivity.this.taskViewModel = new ViewModelProvider(BadgeEventActivity.this).get(TaskViewModel.class);
                                LiveData taskData = BadgeEventActivity.this.taskViewModel.getAllTasks();

                                TasksHandler tasksHandler = new TasksHandler(BadgeEventActivity.this);
                                taskData.observe(BadgeEventActivity.this, new ObserverAdapter(tasksHandler));
                            }

                            // This runs after the views above are bound, because hideLoading
                            // throws if loadingView is still null.
                            BadgeEventActivity.this.updateButtons();
                            BadgeEventActivity.hideLoading(BadgeEventActivity.this);
                            info = BadgeEventActivity.this.eventInfo;
                            if (info != null) {
                                // The index picks the slot: 0 to 5 map to taskView1 to taskView6.
                                // From 6 on there is no view, so a seventh task is still synced
                                // and listed below but not shown.
                                int index = 0;

                                for (Object item : info.getResList()) {
                                    if (index < 0) {
                                        CollectionsKt.throwIndexOverflow();
                                        throw null;
                                    }

                                    PaintingTaskBrief task = (PaintingTaskBrief)item;
                                    // Syncs saved progress. A task whose status is Done but whose
                                    // id is absent from the saved finished set gets
                                    // recordTaskDone; if the id is already there it is skipped, so
                                    // no id is recorded twice.
                                    if (task.getExecuteStatus() == ExecuteStatus.Done && !info.getBadgeEventSaveInfo().getFinishedTaskIdSet().contains(task.getId())) {
                                        info.recordTaskDone(task.getId());
                                    }

                                    switch(index) {
                                        case 0:
                                            taskView = BadgeEventActivity.this.taskView1;
                                            if (taskView == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("taskView1");
                                                throw null;
                                            }
                                            break;
                                        case 1:
                                            taskView = BadgeEventActivity.this.taskView2;
                                            if (taskView == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("taskView2");
                                                throw null;
                                            }
                                            break;
                                        case 2:
                                            taskView = BadgeEventActivity.this.taskView3;
                                            if (taskView == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("taskView3");
                                                throw null;
                                            }
                                            break;
                                        case 3:
                                            taskView = BadgeEventActivity.this.taskView4;
                                            if (taskView == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("taskView4");
                                                throw null;
                                            }
                                            break;
                                        case 4:
                                            taskView = BadgeEventActivity.this.taskView5;
                                            if (taskView == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("taskView5");
                                                throw null;
                                            }
                                            break;
                                        case 5:
                                            taskView = BadgeEventActivity.this.taskView6;
                                            if (taskView == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("taskView6");
                                                throw null;
                                            }
                                            break;
                                        default:
                                            taskView = null;
                                    }

                                    // Each bound view gets its task, the whole event and the
                                    // shared click listener.
                                    if (taskView != null) {
                                        taskView.setTask(task);
                                        taskView.setBadgeEvent(info);
                                        taskView.setOnClickListener(BadgeEventActivity.this.taskClickListener);
                                    }

                                    ++index;
                                }

                                // Collects every task id in list order, including any past the
                                // sixth slot, and passes the full list to the event info.
                                Iterable resList = info.getResList();
                                // The initial capacity is the list's size, or 10 when the iterable
                                // is not a Collection.
                                ArrayList<String> taskIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(resList, 10));
                                for (PaintingTaskBrief task : (Iterable<PaintingTaskBrief>) resList) {
                                    taskIds.add(task.getId());
                                }

                                info.updateTaskIdList(taskIds);
                            }

                        }
                    }

                    return Unit.INSTANCE;
                }

                FetchResultHandler() {
                    super(1);
                }
            }
            FetchResultHandler handler = new FetchResultHandler();
            // Observation is tied to this activity's lifecycle, so the handler runs only while the
            // activity is at least started and is removed on destroy.
            eventData.observe(this, new ObserverAdapter(handler));
        }
        else {
            this.finish();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshing here picks up progress or VIP changes made while another screen was in front.
        this.sessionManager.active = true;
        this.updateButtons();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.sessionManager.active = false;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.sessionManager.destroy();
    }

    /**
     * 8 is View.GONE, so the loading overlay is removed from layout and does not merely become
     * invisible.
     */
    public static final void hideLoading(BadgeEventActivity activity) {
        View loadingView = activity.loadingView;
        if (loadingView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
            throw null;
        }

        loadingView.setVisibility(8);
    }

    /**
     * Ignores taps on ids in processingTaskIds. Otherwise low-end devices open the task through
     * PaintingTaskNavigator using only its id, and other devices start PaintingTaskActivity with
     * an intent built from the whole task. Both paths pass badge_event as the source.
     */
    public final void openTask(PaintingTaskBrief task) {
        final String taskId = task.getId();
        if (this.processingTaskIds.contains(taskId)) {
            LogUtils.debug("BadgeEventActivity", "Task " + taskId + " is in processing.");
            return ;
        }

        if (AppConfig.isLowEndDevice()) {
            PaintingTaskNavigator.openPaintingTaskPage(this, taskId, "badge_event");
        }
        else {
            safedkStartActivity(this, PaintingTaskActivity.newIntent(this, task, "badge_event"));
        }

    }

    /**
     * Logs a fixed trace string and returns without starting anything when the intent is null.
     * Otherwise it reports the intent to the ad click detector and then starts it with the given
     * context.
     */
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        DetectTouchUtils.activityOnTouch("bolts", event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Static helpers that callers use to launch this screen, render a poster bitmap and share a
     * badge.
     */
    public static final class Launcher {
        /**
         * Inflates the poster layout without a parent, then asks Glide for the URL as a bitmap at
         * 600 by 800 pixels. The bitmap is delivered to a PosterTarget, which holds the view and
         * both callbacks.
         */
        public static final void loadPoster(Activity activity, String url, Function1 onSuccess, Function0 onFailure) {
            View inflatedView = LayoutInflater.from(activity)
                    .inflate(com.coloring.pages.color.games.by.number.R.layout.layout_badge_event_poster, null, false);
            PosterTarget target = new PosterTarget(inflatedView, onSuccess, onFailure);
            ((RequestBuilder) Glide.with((Context)activity).asBitmap().load(url).override(600, 800)).into(target);
        }

        @NotNull
        public static Intent createIntent(@NotNull FragmentActivity context, @NotNull EventItem event, @NotNull String from) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(event, "event");
            Intent intent = new Intent((Context)context, BadgeEventActivity.class);
            intent.putExtra("id", event.getId());
            intent.putExtra("extra_from", from);
            return intent;
        }

        @Nullable
        public static Object shareBadge(@NotNull FragmentActivity activity, @Nullable String url, @NotNull Continuation continuation) {
            if (activity instanceof AppCompatActivity && url != null) {
                Object result = BuildersKt.withContext(Dispatchers.getIO(), new ShareBadgeAction(activity, url, (Continuation)null), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }

            ToastUtils.Companion.makeText(activity, com.coloring.pages.color.games.by.number.R.string.toast_message_share_fail, 0).show();
            return Unit.INSTANCE;
        }
    }
}
