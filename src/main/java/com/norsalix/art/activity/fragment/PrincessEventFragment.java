/*
 * Runs an event dialog with six visible task slots and one hidden slot, a date range, three action
 * buttons and a close icon. onCreate loads a reward ad and subscribes to billing purchase results
 * and prices. onViewCreated binds every view, formats the dates from the arguments, attaches the
 * click listeners and subscribes to the task list, unlock info and progress LiveData. onResume
 * redraws the buttons and each slot's lock state from PrincessEventInfo, and onPause cancels the
 * countdown and deactivates the ad helper. The slot lookup by index is shared by highlighting,
 * lock refresh and the unlock dialog, and Factory.create supplies the arguments the lifecycle
 * methods read.
 */
package com.norsalix.art.activity.fragment;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.coloring.pages.color.games.by.number.R;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BillingViewModel;
import com.ixvonix.lib.BillingObserver;
import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.EventCountDownTimer;
import com.ixvonix.lib.FlowObserver;
import com.ixvonix.lib.GetMoreClickListener;
import com.ixvonix.lib.LogUtils;
import com.ixvonix.lib.OnClickDispatcher;
import com.ixvonix.lib.PaintingTaskNavigator;
import com.ixvonix.lib.ClickDispatcher;
import com.ixvonix.lib.PrincessTaskViewModel;
import com.ixvonix.lib.PulseAnimatorListener;
import com.ixvonix.lib.PulseUpdateListener;
import com.ixvonix.lib.RewardAdHelper;
import com.ixvonix.lib.RewardAdHelpers;
import com.ixvonix.lib.PurchaseClickListener;
import com.ixvonix.lib.StartClickListener;
import com.ixvonix.lib.TaskListObserver;
import com.ixvonix.lib.TaskUnlockObserver;
import com.ixvonix.lib.TaskViewModel;
import com.ixvonix.lib.UserProgressObserver;
import com.ixvonix.lib.TaskViewModelFactory;
import com.ixvonix.lib.UnlockInfoViewModel;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PrincessEventInfo;
import com.norsalix.art.view.ConstellationsRewardTaskAnimationView;
import com.norsalix.art.view.PrincessEventTaskView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The view fields below are set only in onViewCreated, so any method that reads them before then
 * throws an uninitialized-property exception.
 */
public final class PrincessEventFragment extends BaseDialogFragment2 {

    /**
     * Used as the log tag when openPaintingTask refuses a task that is already being processed.
     */
    public static final String TAG = PrincessEventFragment.class.getSimpleName();

    /**
     * Nullable; onPause cancels it when set and then clears isTimerRunning.
     */
    @Nullable
    public EventCountDownTimer countDownTimer;
    public AppCompatTextView tvDate;
    public PrincessEventTaskView princessTaskView1;
    public PrincessEventTaskView princessTaskView2;
    public PrincessEventTaskView princessTaskView3;
    public PrincessEventTaskView princessTaskView4;
    public PrincessEventTaskView princessTaskView5;
    public PrincessEventTaskView princessTaskView6;
    public PrincessEventTaskView princessTaskViewHidden;
    public ViewGroup getMoreContainer;
    public AppCompatTextView getMoreText;
    public ViewGroup startContainer;
    public AppCompatTextView startText;
    public AppCompatTextView xText;
    public AppCompatTextView startCountText;
    public ViewGroup purchaseContainer;
    public AppCompatTextView priceText;
    public AppCompatImageView closeButton;

    public ConstellationsRewardTaskAnimationView rewardAnimationView;
    public View loadingView;

    /**
     * openPaintingTask refuses any id held here; nothing in this class adds to or removes from the
     * set.
     */
    @NotNull
    public final LinkedHashSet processingTaskIds = new LinkedHashSet();

    /**
     * True between onResume and onPause.
     */
    public boolean isResumed;
    public boolean isTimerRunning;

    @NotNull
    public List<UnlockTaskInfo> unlockedTasks = new ArrayList();
    public PrincessTaskViewModel taskViewModel;
    public BillingViewModel billingViewModel;

    /**
     * Loaded in onCreate, made active in onResume and inactive in onPause, and destroyed in
     * onDestroyView.
     */
    @NotNull
    public RewardAdHelper adLoader = RewardAdHelpers.create();

    /**
     * Built on first getValue in updateButtons, so every later call reuses the same animator
     * instance.
     */
    @NotNull
    public final Lazy startButtonAnimator;

    @NotNull
    public final ClickDispatcher eventClickListener;

    public PrincessEventFragment() {
        // Builds the pulsing animation of the start button on first use
        final class StartButtonAnimatorProvider extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                // Keyframes go 1 to 0.9 and back three times, so one start plays three pulses over
                // 1000 ms after a 500 ms delay; repeat count 0 means it plays once per start.
                ValueAnimator animator = ValueAnimator.ofFloat(1.0F, 0.9F, 1.0F, 0.9F, 1.0F, 0.9F, 1.0F);
                PrincessEventFragment t = PrincessEventFragment.this;
                animator.addUpdateListener(new PulseUpdateListener(t, 6));
                animator.addListener(new PulseAnimatorListener(t));
                animator.setRepeatCount(0);
                animator.setStartDelay(500L);
                animator.setDuration(1000L);
                return animator;
            }

            public StartButtonAnimatorProvider() {
                super(0);
            }
        }
        // The lazy wrapper defers building the animator until the start button first becomes
        // activated.
        startButtonAnimator = LazyKt.lazy(new StartButtonAnimatorProvider());
        eventClickListener = new ClickDispatcher(this, 0);
    }

    // Index 0 is the hidden task view, 1 to 6 are the visible ones
    public final PrincessEventTaskView getPrincessTaskView(int i) {
        // Returns null for any index outside 0 to 6, so callers loop i from 0 to 6 inclusive
        // (seven slots) and null-check the result; it throws if the views are not bound yet.
        PrincessEventTaskView view = null;
        switch (i) {
            case 0:
                view = princessTaskViewHidden;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("princessTaskViewHidden");
                    throw null;
                }
                break;
            case 1:
                view = princessTaskView1;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("princessTaskView1");
                    throw null;
                }
                break;
            case 2:
                view = princessTaskView2;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("princessTaskView2");
                    throw null;
                }
                break;
            case 3:
                view = princessTaskView3;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("princessTaskView3");
                    throw null;
                }
                break;
            case 4:
                view = princessTaskView4;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("princessTaskView4");
                    throw null;
                }
                break;
            case 5:
                view = princessTaskView5;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("princessTaskView5");
                    throw null;
                }
                break;
            case 6:
                view = princessTaskView6;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("princessTaskView6");
                    throw null;
                }
                break;
            default:
                break;
        }
        return view;
    }

    /**
     * Gives up silently if the fragment is detached or the id is marked as processing. Otherwise
     * it opens the task through the navigator on low-end devices, or starts PaintingTaskActivity
     * directly.
     */
    public final void openPaintingTask(PaintingTaskBrief brief) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        String id = brief.getId();
        if (processingTaskIds.contains(id)) {
            LogUtils.debug(TAG, "Task " + id + " is in processing.");
            return;
        }
        // The low-end path returns here, so the reward animation view is hidden only on the
        // direct-launch path.
        if (AppConfig.isLowEndDevice()) {
            PaintingTaskNavigator.openPaintingTaskPage(activity, id, "princess_event");
            return;
        }
        String activityTag = PaintingTaskActivity.ACTIVITY_TAG;
        // Goes through startActivitySafely, which also returns without starting anything when the
        // intent is null.
        startActivitySafely(activity, 
            PaintingTaskActivity.newIntent(activity, brief, "princess_event"));
        View v = rewardAnimationView;
        if (v == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rewardTaskAnimationView");
            throw null;
        }
        // 8 is View.GONE.
        v.setVisibility(8);
    }

    public final void hideLoading() {
        View w = loadingView;
        if (w == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
            throw null;
        }
        w.setVisibility(8);
    }

    /**
     * Scans all seven slots for the task id, taking its preview and task type (default 1). If
     * several slots match, the last one wins.
     */
    public final void showUnlockDialog(String taskId) {
        int type = 1;
        String preview = null;
        for (int i1 = 0; i1 < 7; i1++) {
            PrincessEventTaskView view = getPrincessTaskView(i1);
            if (view != null) {
                PaintingTaskBrief taskBrief = view.getTaskBrief();
                if (Intrinsics.areEqual(taskBrief != null ? taskBrief.getId() : null, taskId)) {
                    PaintingTaskBrief taskBrief1 = view.getTaskBrief();
                    if (taskBrief1 != null) {
                        preview = taskBrief1.getPreview(false, false);
                    } else {
                        preview = null;
                    }
                    PaintingTaskBrief taskBrief2 = view.getTaskBrief();
                    type = taskBrief2 != null ? taskBrief2.getTaskType() : 1;
                }
            }
        }
        // No matching slot, or a matching slot without a brief, leaves preview null, and then no
        // dialog is shown.
        if (preview != null) {
            UnlockDialogFragment unlockDialog = new UnlockDialogFragment();
            // Non-cancelable, so the dialog closes only through its own controls.
            unlockDialog.setCancelable(false);
            // The unlock dialog reads these argument keys, plus task_type added next.
            Bundle bundle = BundleKt.bundleOf(new Pair("preview_url", preview),
                    new Pair("task_id", taskId));
            bundle.putInt("task_type", type);
            unlockDialog.setArguments(bundle);
            // Opens the task with the given id once it has been unlocked
            final class OpenUnlockedTaskCallback extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object o) {
                    // The passed string must be non-null, but the loop matches against the taskId
                    // captured when the dialog was built, not against this argument.
                    Intrinsics.checkNotNullParameter((String) o, "it");
                    for (int i2 = 0; i2 < 7; i2++) {
                        PrincessEventFragment t = PrincessEventFragment.this;
                        String tag = PrincessEventFragment.TAG;
                        PrincessEventTaskView view1 = t.getPrincessTaskView(i2);
                        if (view1 != null) {
                            String s2 = taskId;
                            PrincessEventFragment t1 = PrincessEventFragment.this;
                            PaintingTaskBrief taskBrief3 = view1.getTaskBrief();
                            if (Intrinsics.areEqual(taskBrief3 != null ? 
                                taskBrief3.getId() : null, s2)) {
                                // Every slot whose brief id matches is opened; openPaintingTask
                                // then applies its own detach and processing checks.
                                t1.openPaintingTask(taskBrief3);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }

                public OpenUnlockedTaskCallback() {
                    super(1);
                }
            }
            unlockDialog.unlockCallback = new OpenUnlockedTaskCallback();
            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
            unlockDialog.show(childFragmentManager, "princess_event_unlock");
            // Passing null clears the highlight on every slot while the dialog is up.
            highlightTask(null);
        }
    }

    /**
     * Redraws the buttons from PrincessEventInfo. The get-more and purchase buttons are enabled
     * only while some task is still locked. The start button is activated only when the heart
     * count is at least 300 and not everything is unlocked. For example, 299 hearts leaves it
     * inactive, while 300 activates it and starts the pulse.
     */
    public final void updateButtons() {
        PrincessEventInfo.Companion companion = PrincessEventInfo.Companion;
        boolean z = !companion.getPrincessEventInfo().isAllUnlocked();
        View n = getMoreContainer;
        if (n == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vgGetMore");
            throw null;
        }
        n.setEnabled(z);
        View o = getMoreText;
        if (o == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvGetMore");
            throw null;
        }
        o.setEnabled(z);
        boolean allUnlocked = companion.getPrincessEventInfo().isAllUnlocked();
        boolean z1;
        if (companion.getPrincessEventInfo().getHeartCount() >= 
            300 && !allUnlocked) {
            z1 = true;
        } else {
            z1 = false;
        }
        View p = startContainer;
        if (p == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vgStart");
            throw null;
        }
        p.setActivated(z1);
        // The pulse starts on each call that finds the button activated, such as every onResume.
        if (z1) {
            Object value = startButtonAnimator.getValue();
            Intrinsics.checkNotNullExpressionValue(value, 
                "<get-startButtonAnimator>(...)");
            ((ValueAnimator) value).start();
        }
        // Once all tasks are unlocked, the start label and count are hidden and xText shows the
        // all-unlocked message instead of a count.
        if (allUnlocked) {
            View q1 = startText;
            if (q1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvStart");
                throw null;
            }
            q1.setVisibility(8);
            View s = startCountText;
            if (s == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvStartCount");
                throw null;
            }
            s.setVisibility(8);
            TextView r = xText;
            if (r == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvX");
                throw null;
            }
            r.setText(getString(R.string.princess_event_unlocked_all));
        } else {
            View s = startCountText;
            if (s == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvStartCount");
                throw null;
            }
            s.setEnabled(z1);
            TextView s1 = startCountText;
            if (s1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvStartCount");
                throw null;
            }
            // Shows the raw heart count, so 120 hearts displays "120".
            s1.setText(String.valueOf(companion.getPrincessEventInfo().getHeartCount()));
        }
        boolean z2 = !companion.getPrincessEventInfo().isAllUnlocked();
        View t = purchaseContainer;
        if (t == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vgPurchase");
            throw null;
        }
        t.setEnabled(z2);
        View u = priceText;
        if (u == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvPrice");
            throw null;
        }
        u.setEnabled(z2);
    }

    /**
     * A slot is highlighted only when taskId is non-null and equals its brief id. Passing null, or
     * an id no slot holds, therefore clears every highlight.
     */
    public final void highlightTask(String taskId) {
        for (int i = 0; i < 7; i++) {
            PrincessEventTaskView view = getPrincessTaskView(i);
            if (view != null) {
                PaintingTaskBrief taskBrief = view.getTaskBrief();
                String s1 = taskBrief != null ? taskBrief.getId() : null;
                view.setHighlight(taskId != null && Intrinsics.areEqual(s1, taskId));
            }
        }
    }

    /**
     * Style 1 is DialogFragment.STYLE_NO_TITLE; the transparent theme is applied before
     * setupDialog runs.
     */
    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setStyle(1, R.style.TransparentTheme);
        setupDialog();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The ad is loaded only if the fragment is already attached to an activity.
            adLoader.load(activity, null);
        }
        // The billing view model is scoped to this fragment. Both observers use the fragment, not
        // its view, as lifecycle owner, so they stay registered across view recreation.
        LiveData purchaseResult = (billingViewModel = new ViewModelProvider(this).get(BillingViewModel.class)).purchaseResult;
        BillingObserver bc = new BillingObserver(this);
        purchaseResult.observe(this, new LiveDataCallback(bc));
        BillingViewModel cr1 = billingViewModel;
        if (cr1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
            throw null;
        }
        LiveData h = cr1.priceMap;
        FlowObserver cc = new FlowObserver(this);
        h.observe(this, new LiveDataCallback(cc));
        // The show event is logged only when the extra_from argument exists; Factory.create always
        // puts it.
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            String string = arguments.getString("extra_from");
            if (string != null) {
                Bundle bundle1 = BundleUtils.bundleOf("from", string);
                Unit unit = Unit.INSTANCE;
                Analytics.logEvent(bundle1, "PrincessEvent_show");
            }
        }
    }

    @Override
    @Nullable
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_princess_event, group, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the ad helper together with the view; onCreate is the only place that loads it.
        adLoader.destroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        isResumed = false;
        // Stops the countdown while the fragment is not in the foreground.
        CountDownTimer timer = countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
        isTimerRunning = false;
        adLoader.active = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        isResumed = true;
        // Buttons are refreshed before the slots, so both reflect the same PrincessEventInfo
        // snapshot.
        updateButtons();
        for (int i = 0; i < 7; i++) {
            PrincessEventTaskView view = getPrincessTaskView(i);
            if (view != null) {
                List unlockedTaskIdList = PrincessEventInfo.Companion.getPrincessEventInfo().getUnlockedTaskIdList();
                PaintingTaskBrief taskBrief = view.getTaskBrief();
                // A slot stays locked unless its brief id is in the unlocked list; a slot with no
                // brief passes null, which locks it unless the list holds null.
                view.setLock(!CollectionsKt.contains(unlockedTaskIdList, taskBrief != null ? taskBrief.getId() : null));
            }
        }
        adLoader.active = true;
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        // If the fragment is detached, this returns before binding anything, so every later view
        // access throws.
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        View view1 = view.findViewById(R.id.tv_date);
        Intrinsics.checkNotNullExpressionValue(view1, "view.findViewById(R.id.tv_date)");
        tvDate = (AppCompatTextView) view1;
        View view2 = view.findViewById(R.id.princess_task_1);
        Intrinsics.checkNotNullExpressionValue(view2, 
            "view.findViewById(R.id.princess_task_1)");
        princessTaskView1 = (PrincessEventTaskView) view2;
        View view3 = view.findViewById(R.id.princess_task_2);
        Intrinsics.checkNotNullExpressionValue(view3, 
            "view.findViewById(R.id.princess_task_2)");
        princessTaskView2 = (PrincessEventTaskView) view3;
        View view4 = view.findViewById(R.id.princess_task_3);
        Intrinsics.checkNotNullExpressionValue(view4, 
            "view.findViewById(R.id.princess_task_3)");
        princessTaskView3 = (PrincessEventTaskView) view4;
        View view5 = view.findViewById(R.id.princess_task_4);
        Intrinsics.checkNotNullExpressionValue(view5, 
            "view.findViewById(R.id.princess_task_4)");
        princessTaskView4 = (PrincessEventTaskView) view5;
        View view6 = view.findViewById(R.id.princess_task_5);
        Intrinsics.checkNotNullExpressionValue(view6, 
            "view.findViewById(R.id.princess_task_5)");
        princessTaskView5 = (PrincessEventTaskView) view6;
        View view7 = view.findViewById(R.id.princess_task_6);
        Intrinsics.checkNotNullExpressionValue(view7, 
            "view.findViewById(R.id.princess_task_6)");
        princessTaskView6 = (PrincessEventTaskView) view7;
        View view8 = view.findViewById(R.id.princess_task_hidden);
        Intrinsics.checkNotNullExpressionValue(view8, 
            "view.findViewById(R.id.princess_task_hidden)");
        princessTaskViewHidden = (PrincessEventTaskView) view8;
        View view9 = view.findViewById(R.id.cl_floating_button_left);
        Intrinsics.checkNotNullExpressionValue(view9, 
            "view.findViewById(R.id.cl_floating_button_left)");
        getMoreContainer = (ViewGroup) view9;
        View view10 = view.findViewById(R.id.tv_get_more);
        Intrinsics.checkNotNullExpressionValue(view10, 
            "view.findViewById(R.id.tv_get_more)");
        getMoreText = (AppCompatTextView) view10;
        View view11 = view.findViewById(R.id.cl_floating_button_center);
        Intrinsics.checkNotNullExpressionValue(view11, 
            "view.findViewById(R.id.cl_floating_button_center)");
        startContainer = (ViewGroup) view11;
        View view12 = view.findViewById(R.id.tv_start);
        Intrinsics.checkNotNullExpressionValue(view12, "view.findViewById(R.id.tv_start)");
        startText = (AppCompatTextView) view12;
        View view13 = view.findViewById(R.id.tv_x);
        Intrinsics.checkNotNullExpressionValue(view13, "view.findViewById(R.id.tv_x)");
        xText = (AppCompatTextView) view13;
        View view14 = view.findViewById(R.id.tv_start_count);
        Intrinsics.checkNotNullExpressionValue(view14, 
            "view.findViewById(R.id.tv_start_count)");
        startCountText = (AppCompatTextView) view14;
        View view15 = view.findViewById(R.id.ll_floating_button_right);
        Intrinsics.checkNotNullExpressionValue(view15, 
            "view.findViewById(R.id.ll_floating_button_right)");
        purchaseContainer = (ViewGroup) view15;
        View view16 = view.findViewById(R.id.tv_price);
        Intrinsics.checkNotNullExpressionValue(view16, 
            "view.findViewById(R.id.tv_price)");
        priceText = (AppCompatTextView) view16;
        View view17 = view.findViewById(R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(view17, 
            "view.findViewById(R.id.iv_close)");
        closeButton = (AppCompatImageView) view17;
        View view18 = view.findViewById(R.id.reward_animation_view);
        Intrinsics.checkNotNullExpressionValue(view18, 
            "view.findViewById(R.id.reward_animation_view)");
        rewardAnimationView = (ConstellationsRewardTaskAnimationView) view18;
        View view19 = view.findViewById(R.id.loading);
        Intrinsics.checkNotNullExpressionValue(view19, 
            "view.findViewById(R.id.loading)");
        loadingView = view19;
        // Each date falls back to a fixed default when the argument or the whole bundle is
        // missing.
        BaseBundle arguments = getArguments();
        String string;
        if (arguments == null || (string = arguments.getString("extra_start_date")) == null) {
            string = "2023/4/28";
        }
        BaseBundle arguments1 = getArguments();
        String string1;
        if (arguments1 == null || (string1 = arguments1.getString("extra_end_date")) == null) {
            string1 = "2023/5/5";
        }
        // A date must split on "/" into at least three integers, and only parts 1 and 2 are used:
        // [x, 7, 3] gives 7 and 3. A non-numeric part throws NumberFormatException, and fewer than
        // three parts throws IndexOutOfBoundsException.
        Iterable iterable = StringsKt.split(string, new String[] { "/" }, false, 0);
        // split returns a List, so its real size is used and the fallback 10 does not apply.
        int size = CollectionsKt.collectionSizeOrDefault(iterable, 10);
        ArrayList list = new ArrayList(size);
        for (String s : (Iterable<String>) iterable) {
            list.add(Integer.parseInt(s));
        }
        int intValue = ((Number) list.get(1)).intValue();
        int intValue1 = ((Number) list.get(2)).intValue();
        Iterable iterable1 = StringsKt.split(string1, new String[] { "/" }, false, 0);
        int size1 = CollectionsKt.collectionSizeOrDefault(iterable1, 10);
        ArrayList list1 = new ArrayList(size1);
        for (String s : (Iterable<String>) iterable1) {
            list1.add(Integer.parseInt(s));
        }
        int intValue2 = ((Number) list1.get(1)).intValue();
        int intValue3 = ((Number) list1.get(2)).intValue();
        TextView d1 = tvDate;
        if (d1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvDate");
            throw null;
        }
        // Format arguments are start part 1, start part 2, end part 1, end part 2, in that order.
        d1.setText(getString(R.string.easter_date, intValue, intValue1, intValue2, intValue3));
        View n = getMoreContainer;
        if (n == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vgGetMore");
            throw null;
        }
        // Each button gets its own listener holding this fragment and the activity; the integer
        // passed in is forwarded unchanged.
        n.setOnClickListener(new GetMoreClickListener(11, this, activity));
        View p = startContainer;
        if (p == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vgStart");
            throw null;
        }
        p.setOnClickListener(new StartClickListener(7, this, activity));
        View t = purchaseContainer;
        if (t == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vgPurchase");
            throw null;
        }
        t.setOnClickListener(new PurchaseClickListener(10, this, activity));
        View m = closeButton;
        if (m == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivClose");
            throw null;
        }
        m.setOnClickListener(new OnClickDispatcher(this, 12));
        // The data subscriptions are registered only while an activity is available; without one,
        // no slot data ever arrives.
        FragmentActivity activity1 = getActivity();
        if (activity1 != null) {
            Application application = activity1.getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "parentActivity.application");
            // The factory receives the application and a fixed key string, which it passes on to
            // TaskViewModel.
            TaskViewModelFactory o = new TaskViewModelFactory(application, "5iKwYwQcOQ");
            new ViewModelProvider(this, o).get(TaskViewModel.class).getAllTasks().observe(this, 
                new TaskListObserver(1, this, activity1));
            // The unlock-info and progress view models are scoped to the activity, so other
            // screens of that activity share the same instances. The task-list view model is
            // scoped to this fragment.
            LiveData a1 = new ViewModelProvider(activity1).get(UnlockInfoViewModel.class).getUnlockTaskInfoList();
            TaskUnlockObserver dc = new TaskUnlockObserver(this);
            a1.observe(this, new LiveDataCallback(dc));
            // taskViewModel is assigned here, so it stays null if the activity was missing.
            LiveData data = (taskViewModel = new ViewModelProvider(activity1).get(PrincessTaskViewModel.class)).getData();
            UserProgressObserver ec = new UserProgressObserver(this);
            data.observe(this, new LiveDataCallback(ec));
        }
    }

    // Starts the activity after reporting the intent to the ad click detection
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    /**
     * Builds the dialog as non-cancelable and stores the event's start and end dates and the
     * caller's origin as the arguments that onCreate and onViewCreated read.
     */
    public final static class Factory {
        @NotNull
        public static PrincessEventFragment create(@NotNull EventItem event, @NotNull String from) {
            Intrinsics.checkNotNullParameter(event, "event");
            Intrinsics.checkNotNullParameter(from, "from");
            PrincessEventFragment t = new PrincessEventFragment();
            t.setCancelable(false);
            Bundle bundle = new Bundle();
            bundle.putString("extra_start_date", event.getStartDate());
            bundle.putString("extra_end_date", event.getEndDate());
            bundle.putString("extra_from", from);
            t.setArguments(bundle);
            return t;
        }
    }
}
