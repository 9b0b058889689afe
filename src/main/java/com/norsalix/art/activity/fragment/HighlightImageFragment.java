/*
 * Shows a dialog for one painting task taken from a list, with a two-column grid of recommended
 * tasks for it, an optional collect toggle, and a popup placed near a given screen point. Callers
 * go through Launcher.show. It either creates the fragment with the task, bitmap size, location
 * and listener already set, so that onViewCreated builds the view from them, or it updates an
 * instance already added under the same tag and repeats view setup and positioning in place. The
 * static highlightShowing flag and the shared blockTouchListener are visible outside the dialog:
 * attachHighlight adds or removes that listener on a list while it puts a copy of the pressed view
 * into a container. Clicks in the recommendation grid are forwarded to the outer listener, logged,
 * and close the dialog; onDismiss then reports the dismissal to the same listener.
 */
package com.norsalix.art.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.CollectTouchListener;
import com.ixvonix.lib.DataObserver;
import com.ixvonix.lib.DispatchClickListener;
import com.ixvonix.lib.DispatchRunnable;
import kotlin.jvm.functions.Function0;
import com.ixvonix.lib.GridSpacingDecoration;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.ixvonix.lib.OnClickDispatcher;
import com.ixvonix.lib.PaintingTaskListAdapter;
import com.ixvonix.lib.PostedAction;
import com.ixvonix.lib.SimpleClickListener;
import com.ixvonix.lib.PaintingTaskAdapterFactory;
import com.ixvonix.lib.TaskViewModel;
import com.ixvonix.lib.TaskViewModelFactory;
import kotlin.Unit;
import com.ixvonix.lib.WindowUtils;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.ItemClickCollectView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HighlightImageFragment extends BaseDialogFragment2 {

    /**
     * Static flag, so every instance and caller shares it. Launcher.show sets it to true after
     * showing or reusing the dialog, and a recommendation click clears it just before dismissing.
     */
    public static boolean highlightShowing;

    /**
     * Class simple name for use as a log or fragment tag. Launcher.show looks the dialog up under
     * its own literal tag instead.
     */
    public static final String TAG = HighlightImageFragment.class.getSimpleName();

    // Swallows every touch on the list while the highlight is attached.
    @NotNull
    public static RecyclerView.OnItemTouchListener blockTouchListener = new RecyclerView.OnItemTouchListener() {
        // Does nothing on purpose: once interception has returned true, the rest of the gesture
        // arrives here and is dropped, so no item in the list sees it.
        @Override
        public final void onTouchEvent(@NotNull RecyclerView rv, @NotNull MotionEvent e) {
            Intrinsics.checkNotNullParameter(rv, "rv");
            Intrinsics.checkNotNullParameter(e, "e");
        }

        // Returning true for every event makes the RecyclerView send the whole gesture to this
        // listener instead of its children or its own scrolling. Because the listener is one
        // static instance, removeOnItemTouchListener in attachHighlight can find it again by
        // identity.
        @Override
        public final boolean onInterceptTouchEvent(@NotNull RecyclerView rv, @NotNull MotionEvent e) {
            Intrinsics.checkNotNullParameter(rv, "rv");
            Intrinsics.checkNotNullParameter(e, "e");
            return true;
        }

        // Empty, so a child asking the list not to intercept has no effect on this blocker.
        @Override
        public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    };

    /**
     * Root of the popup that positionHintAbove places. It is bound in onViewCreated and stays null
     * before then, which Launcher.show checks before repositioning.
     */
    public ConstraintLayout containerLayout;
    /**
     * Boxed so that null means bind has not run yet; while it is null, onViewCreated leaves the
     * collect controls as inflated.
     */
    @Nullable
    public Boolean collectAllowed;
    public ItemClickCollectView collectView;
    /**
     * Hint popup that positionHintBelow places. It is shown only when the is_hint argument is
     * true.
     */
    public ConstraintLayout longPressHintLayout;
    /**
     * Screen point, as {x, y}, that the popups are placed against. Launcher.show stores the
     * caller's array itself, not a copy.
     */
    @NotNull
    public int[] location = new int[]{0, 0};
    /**
     * Set by setBitmapSize. The positioning methods use half of each dimension as the offset from
     * the touch point to the image centre.
     */
    public int bitmapWidth;
    public int bitmapHeight;
    /**
     * Filled from the display metrics in onViewCreated, and zero before that. The positioning
     * methods compare against half of these values to pick a screen quadrant.
     */
    public int screenWidth;
    public int screenHeight;

    public ProgressBar loadingBar;
    public View getButton;
    /**
     * Spacers that the positioning methods toggle: blockView is visible when the popup sits in the
     * top half, blockBottomView when it sits in the bottom half.
     */
    public View blockView;
    public View blockBottomView;
    public ConstraintLayout outsideLayout;
    public ImageView lineView;
    public ImageView collectIcon;
    public View titleView;

    public RecyclerView recommendList;
    /**
     * Lowest Y in pixels allowed for a popup placed in the top half. onViewCreated resets it to
     * 200 on each setup.
     */
    public int minTop = 200;

    /**
     * Task the dialog is about, set by bind. When it is null, onViewCreated skips the
     * recommendation grid, the collect controls and the dialog analytics event.
     */
    @Nullable
    public PaintingTaskBrief task;
    public int position;

    /**
     * Runs once per dismissal in onDismiss. When it is null at that point, a DismissAction is
     * created and kept, so later dismissals reuse the same instance.
     */
    @Nullable
    public Lambda pendingDismissAction;

    /**
     * Outer receiver for grid actions and for the dismissal report. It is assigned by
     * Launcher.show and may be null, which every forwarding call checks.
     */
    @Nullable
    public PaintingTaskListAdapter.OnTaskActionListener listener;

    // Forwards the recommend list's actions to the outer listener.
    @NotNull
    public final PaintingTaskListAdapter.OnTaskActionListener callback = new PaintingTaskListAdapter.OnTaskActionListener() {
        // Long-press start, move and end from the recommendation grid go straight to the outer
        // listener when one is set.
        @Override
        public final void onLongPressStart() {
            PaintingTaskListAdapter.OnTaskActionListener current = HighlightImageFragment.this.listener;
            if (current != null) {
                current.onLongPressStart();
            }
        }

        @Override
        public final void onLongPressMove(float x, float y) {
            PaintingTaskListAdapter.OnTaskActionListener current = HighlightImageFragment.this.listener;
            if (current != null) {
                current.onLongPressMove(x, y);
            }
        }

        // Not forwarded to the outer listener; it goes to the interface's shared default handler,
        // with the arguments in the order that handler takes.
        @Override
        public final void onTaskLongPress(@NotNull Point point, @NotNull PaintingTaskBrief brief) {
            PaintingTaskListAdapter.OnTaskActionListener.Defaults.INSTANCE.onTaskLongPress(brief, point);
        }

        // Forwards the click, then logs two events: one for the clicked recommendation, and one
        // for the dialog's own task when that task is set. Both carry the task id as cardName.
        @Override
        public final void onTaskClick(int index, @NotNull PaintingTaskBrief task) {
            Intrinsics.checkNotNullParameter(task, "task");
            PaintingTaskListAdapter.OnTaskActionListener current = HighlightImageFragment.this.listener;
            if (current != null) {
                current.onTaskClick(index, task);
            }
            Bundle bundle = new Bundle();
            bundle.putString("cardName", task.getId());
            bundle.putString("from", "longpress");
            Analytics.logEvent(bundle, "RecommendList_Image_onClick");
            PaintingTaskBrief highlighted = HighlightImageFragment.this.task;
            if (highlighted != null) {
                Bundle pressBundle = new Bundle();
                pressBundle.putString("cardName", highlighted.getId());
                Analytics.logEvent(pressBundle, "ListLongPress_Image_onClick");
            }
            HighlightImageFragment fragment = HighlightImageFragment.this;
            // The flag is cleared before dismissing, so code that checks it in response to the
            // dismissal already sees the dialog as closed.
            HighlightImageFragment.highlightShowing = false;
            // dismissAllowingStateLoss does not throw if the host state has already been saved.
            // The dismissal then reaches onDismiss, which runs the pending dismiss action.
            fragment.dismissAllowingStateLoss();
        }

        @Override
        public final void onLongPressEnd() {
            PaintingTaskListAdapter.OnTaskActionListener current = HighlightImageFragment.this.listener;
            if (current != null) {
                current.onLongPressEnd();
            }
        }

        @Override
        public final void onJigsawClick(int index, @NotNull PaintingTaskBrief task) {
            Intrinsics.checkNotNullParameter(task, "task");
            PaintingTaskListAdapter.OnTaskActionListener current = HighlightImageFragment.this.listener;
            if (current != null) {
                current.onJigsawClick(index, task);
            }
        }

        // Highlight, scroll, empty-state and collect callbacks from the nested grid are dropped
        // here, so the grid cannot open another highlight from inside this dialog.
        @Override
        public final void onHighlightToggle(boolean show, @Nullable View source, @Nullable View highlight) {
        }

        @Override
        public final void onShowHighlight(@NotNull int[] location, @NotNull PaintingTaskBrief brief, int index,
                boolean collectAllowed, @NotNull Bitmap bitmap, boolean isHint) {
        }

        @Override
        public final void onScrollStart() {
        }

        @Override
        public final void onHighlightDismiss(@NotNull PaintingTaskBrief task, boolean changed) {
            Intrinsics.checkNotNullParameter(task, "task");
        }

        @Override
        public final void onScrollStop() {
        }

        @Override
        public final void onEmptyState() {
        }

        @Override
        public final void onTaskCollect(@NotNull PaintingTaskBrief brief) {
        }
    };

    /**
     * Only the size is kept; the bitmap itself is not stored by the fragment.
     */
    public final void setBitmapSize(@NotNull Bitmap bit) {
        this.bitmapHeight = bit.getHeight();
        this.bitmapWidth = bit.getWidth();
    }

    /**
     * Stores the task, its list position and the collect permission for the next onViewCreated
     * run. It changes no views by itself.
     */
    public final void bind(@NotNull PaintingTaskBrief item, int position, boolean collectAllowed) {
        task = item;
        this.position = position;
        this.collectAllowed = collectAllowed;
    }

    // Places the popup beside the touched point; the background arrow depends on the screen quadrant.
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void positionHintAbove(float x, float y, ConstraintLayout v) {
        // Without an attached activity there is no window frame to measure against, so the popup
        // is left where it is.
        Activity parentActivity = this.getActivity();
        if (parentActivity == null) {
            return;
        }
        // The visible display frame excludes system bars, so subtracting its left and top turns
        // the screen point into coordinates inside the visible window.
        Rect localRect = new Rect();
        parentActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(localRect);
        float locationOnLayoutX = (float) x - localRect.left;
        float locationOnLayoutY = (float) y - localRect.top;
        // Reads the laid-out size, so the view must already be measured; a view that has not been
        // laid out reports 0 and is placed as if it had no size.
        int w = v.getWidth();
        int h = v.getHeight();
        // Worked example: bitmap 400x300, popup 600x450, point (100, 500), frame top 50. Then y is
        // 450, displayY = 150 - 18 + 450 = 582 and displayX = 200 - 80 + 100 = 220.
        float centerY = (float) this.bitmapHeight * 1.0F / 2.0F;
        float displayY = centerY - (float) h * 0.6F / 15.0F + (float) locationOnLayoutY;
        float centerX = (float) this.bitmapWidth * 1.0F / 2.0F;
        float displayX = centerX - (float) w * 0.8F / 6.0F + (float) locationOnLayoutX;
        Resources res = this.getResources();
        Drawable background;
        // screenWidth / 2 is integer division. With a width of 1080, the displayX of 220 from the
        // example is below 540, so the left-side arrows are used.
        if (displayX < this.screenWidth / 2) {
            // Keeps the right edge on screen: with x = 600 and w = 600 on a 1080 screen, x becomes
            // 480.
            if (displayX + (float) w > (float) this.screenWidth) {
                displayX = (float) this.screenWidth - (float) w;
            }
            // Top-half case: the popup stays below the point, is held at or below minTop, and the
            // top spacer is shown. The example's displayY of 582 is below 1000, so the top-left
            // background is used.
            if (displayY < this.screenHeight / 2) {
                if (displayY < (float) this.minTop) {
                    displayY = (float) this.minTop;
                }
                View block = this.blockView;
                if (block == null) {
                    // Throws UninitializedPropertyAccessException rather than a
                    // NullPointerException if the views have not been bound by onViewCreated.
                    Intrinsics.throwUninitializedPropertyAccessException("block");
                }

                block.setVisibility(View.VISIBLE);
                View blockBottom = this.blockBottomView;
                if (blockBottom == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("blockBottom");
                }

                blockBottom.setVisibility(View.GONE);
                background = ResourcesCompat.getDrawable(res, com.coloring.pages.color.games.by.number.R.drawable.img_hint_long_press_top_left, v.getContext().getTheme());
            } else {
                // Bottom-half case: lifts the popup by 6.2/7 of its height so it sits above the
                // point. For example, 1500 - 450 * 6.2 / 7 gives about 1101.4.
                displayY = displayY - (float) h * 6.2F / 7.0F;
                // Keeps the bottom edge at least 150 px above the screen bottom. The example's
                // 1101.4 + 450 is about 1551.4, which fits within 1850 on a 2000 px screen.
                if (displayY + (float) h > (float) (this.screenHeight - 150)) {
                    displayY = (float) (this.screenHeight - 150) - (float) h;
                }
                View block = this.blockView;
                if (block == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("block");
                }

                block.setVisibility(View.GONE);
                block = this.blockBottomView;
                if (block == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("blockBottom");
                }

                block.setVisibility(View.VISIBLE);
                background = ResourcesCompat.getDrawable(res, com.coloring.pages.color.games.by.number.R.drawable.img_hint_long_press_bottom_left, v.getContext().getTheme());
            }
        } else {
            // Right-half case: shifts the popup left by 0.7 of its width so it opens toward the
            // screen centre, then applies the same top and bottom handling as the left side.
            displayX = displayX - (float) w * 3.5F / 5.0F;
            if (displayY < this.screenHeight / 2) {
                if (displayY < (float) this.minTop) {
                    displayY = (float) this.minTop;
                }
                View block = this.blockView;
                if (block == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("block");
                }

                block.setVisibility(View.VISIBLE);
                View blockBottom = this.blockBottomView;
                if (blockBottom == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("blockBottom");
                }

                blockBottom.setVisibility(View.GONE);
                background = ResourcesCompat.getDrawable(res, com.coloring.pages.color.games.by.number.R.drawable.img_hint_long_press_top_right, v.getContext().getTheme());
            } else {
                displayY = displayY - (float) h * 6.2F / 7.0F;
                if (displayY + (float) h > (float) (this.screenHeight - 150)) {
                    displayY = (float) (this.screenHeight - 150) - (float) h;
                }
                View block = this.blockView;
                if (block == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("block");
                }

                block.setVisibility(View.GONE);
                block = this.blockBottomView;
                if (block == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("blockBottom");
                }

                block.setVisibility(View.VISIBLE);
                background = ResourcesCompat.getDrawable(res, com.coloring.pages.color.games.by.number.R.drawable.img_hint_long_press_bottom_right, v.getContext().getTheme());
            }
        }

        // The background, which carries the arrow for the chosen quadrant, is applied together
        // with the final position, and invalidate redraws the view.
        v.setBackground(background);
        v.setX(displayX);
        v.setY(displayY);
        v.invalidate();
    }

    /**
     * Places the hint popup below and slightly right of the image centre with a fixed offset,
     * without quadrant checks or clamping. Example: bitmap 400x300, view 600x450, point (100, 450)
     * inside the window gives x = 200 - 140 + 100 = 160 and y = 150 - 39 + 450 = 561.
     */
    public final void positionHintBelow(float x, float y, ConstraintLayout targetView) {
        Activity parentActivity = this.getActivity();
        if (parentActivity == null) {
            return;
        }

        int viewWidth = targetView.getWidth();
        int viewHeight = targetView.getHeight();
        Rect localRect = new Rect();
        parentActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(localRect);
        float locationOnLayoutX = (float) x - localRect.left;
        float locationOnLayoutY = (float) y - localRect.top;
        float displayX = this.bitmapWidth * 1.0F / 2.0F - (float) viewWidth * 1.4F / 6.0F + locationOnLayoutX;
        float displayY = this.bitmapHeight * 1.0F / 2.0F - viewHeight * 1.3F / 15.0F + locationOnLayoutY;
        targetView.setX(displayX);
        targetView.setY(displayY);
        // Always uses the top-half spacer layout, because this popup is only placed below the
        // point.
        blockView.setVisibility(View.VISIBLE);
        blockBottomView.setVisibility(View.GONE);
        targetView.invalidate();
    }

    /**
     * The style is set in onCreate so it is in place before the dialog is built.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(1, com.coloring.pages.color.games.by.number.R.style.TransparentTheme);
        this.setupDialog();
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Inflates with the container as parent and, through the two-argument inflate, attaches
        // the result to it.
        View view = inflater.inflate((int) com.coloring.pages.color.games.by.number.R.layout.dialog_highlight_image, container);
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                // The window is styled here because the dialog and its window already exist once
                // onCreateView runs.
                WindowUtils.applyWindowStyle(0, dialogWindow, 1);
            }
        }

        return view;
    }

    /**
     * Because the fragment is not cancelable, this runs after an explicit dismiss, such as the one
     * a recommendation click triggers.
     */
    @Override
    public void onDismiss(@NotNull DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        // A pending action set by other code takes the place of the default report; the default is
        // created only when none is set.
        if (this.pendingDismissAction == null) {
            this.pendingDismissAction = (Lambda) (new HighlightImageFragment.DismissAction());
        }

        Lambda action = this.pendingDismissAction;
        if (action != null) {
            ((Function0) action).invoke();
        }
    }

    /**
     * Launcher.show can call this again on a view that is already shown. Every step therefore sets
     * views fully, both showing and hiding, instead of assuming the inflated defaults.
     */
    @Override
    public void onViewCreated(@NotNull final View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        final Activity parentActivity = this.getActivity();
        if (parentActivity == null) {
            return;
        }

        // A missing arguments bundle or missing key both mean the popup is not a hint.
        boolean isHint = false;
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            isHint = arguments.getBoolean("is_hint");
        }

        this.minTop = 200;
        View found = view.findViewById(com.coloring.pages.color.games.by.number.R.id.cl_container);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.cl_container)");
        this.containerLayout = (ConstraintLayout) found;
        found = view.findViewById(com.coloring.pages.color.games.by.number.R.id.collect_view);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.collect_view)");
        this.collectView = (ItemClickCollectView) found;
        found = view.findViewById(com.coloring.pages.color.games.by.number.R.id.cl_long_press_hint);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.cl_long_press_hint)");
        this.longPressHintLayout = (ConstraintLayout) found;
        found = view.findViewById(com.coloring.pages.color.games.by.number.R.id.loading);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.loading)");
        this.loadingBar = (ProgressBar) found;
        found = view.findViewById(com.coloring.pages.color.games.by.number.R.id.tv_get);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.tv_get)");
        this.getButton = (View) found;
        found = view.findViewById(com.coloring.pages.color.games.by.number.R.id.block);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.block)");
        this.blockView = found;
        found = view.findViewById(com.coloring.pages.color.games.by.number.R.id.block_bottom);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.block_bottom)");
        this.blockBottomView = found;
        // The get button is wired right after it is bound and before the outside layout is looked
        // up.
        View target = this.getButton;
        if (target == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvGet");
        }

        target.setOnClickListener(new DispatchClickListener(this, 4));
        found = view.findViewById(com.coloring.pages.color.games.by.number.R.id.outside);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.outside)");
        this.outsideLayout = (ConstraintLayout) found;
        // A hint keeps both popups INVISIBLE rather than GONE, so they are still laid out and have
        // the real width and height the positioning code reads. The posted runnable runs after
        // that layout pass.
        if (isHint) {
            target = this.longPressHintLayout;
            if (target == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clLongPressHint");
            }

            target.setVisibility(View.INVISIBLE);
            target = this.containerLayout;
            if (target == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clContainer");
            }

            target.setVisibility(View.INVISIBLE);
            view.post(new DispatchRunnable(this, 11));
        } else {
            target = this.longPressHintLayout;
            if (target == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clLongPressHint");
            }

            target.setVisibility(View.GONE);
            target = this.containerLayout;
            if (target == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clContainer");
            }

            target.setVisibility(View.INVISIBLE);
        }
        found = view.findViewById(com.coloring.pages.color.games.by.number.R.id.iv_collect);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.iv_collect)");
        this.collectIcon = (ImageView) found;
        found = view.findViewById(com.coloring.pages.color.games.by.number.R.id.line);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.line)");
        this.lineView = (ImageView) found;
        found = view.findViewById(com.coloring.pages.color.games.by.number.R.id.title);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.title)");
        this.titleView = found;
        found = view.findViewById(com.coloring.pages.color.games.by.number.R.id.rv_finish_with_recommend_list);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.r…nish_with_recommend_list)");
        this.recommendList = (RecyclerView) found;
        // Screen size is read again on each setup, so the quadrant checks in positionHintAbove use
        // the current display size.
        DisplayMetrics metrics = new DisplayMetrics();
        parentActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;
        // The grid is built only for a task with a non-null id, because the id is the key for the
        // recommendation query.
        PaintingTaskBrief currentTask = this.task;
        if (currentTask != null) {
            String taskId = currentTask.getId();
            if (taskId != null) {
                final TaskViewModel viewModel;
                FragmentActivity activity = this.getActivity();
                if (activity != null) {
                    // The provider is scoped to this fragment, so repeated setups of the same
                    // instance get the same TaskViewModel back.
                    viewModel = new ViewModelProvider(
                            this,
                            new TaskViewModelFactory(
                                    activity.getApplication(),
                                    "",
                                    "recommend",
                                    false))
                            .get(TaskViewModel.class);
                    Context applicationContext = activity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "parentActivity.applicationContext");
                    final PaintingTaskListAdapter adapter = PaintingTaskAdapterFactory.create(applicationContext, 0, null, null, false);
                    adapter.setActionListener(this.callback);
                    RecyclerView list = this.recommendList;
                    if (list == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rvFinishWithRecommendTaskList");
                    }

                    // A GridLayoutManager is a LinearLayoutManager; two spans give two columns,
                    // and orientation 1 is vertical.
                    LinearLayoutManager manager = new GridLayoutManager(list.getContext(), 2);
                    manager.setOrientation(1);
                    list.setLayoutManager(manager);
                    if (list.getItemDecorationCount() > 0) {
                        // A reused dialog sets its list up again for the new card.
                        list.removeItemDecorationAt(0);
                    }
                    // Added after any existing decoration is removed, so repeated setups do not
                    // stack spacing.
                    list.addItemDecoration(new GridSpacingDecoration(2, -14, -6));
                    list.setAdapter(adapter);
                    // Observed with the fragment as lifecycle owner, so updates stop once the
                    // fragment is destroyed. The observer receives both the adapter and this
                    // fragment.
                    viewModel.getRecommendTasks(taskId).observe(this, new DataObserver(3, adapter, this));
                }
            }
        }

        target = this.outsideLayout;
        if (target == null) {
            Intrinsics.throwUninitializedPropertyAccessException("outside");
        }

        target.setOnClickListener(new OnClickDispatcher(this, 6));
        target = this.containerLayout;
        if (target == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clContainer");
        }

        // The container gets its own click listener, so a tap inside it does not reach the outside
        // layout's listener underneath.
        target.setOnClickListener(new SimpleClickListener(1));
        // Posted so it runs after layout, once the popups have their sizes. It receives isHint so
        // that it can handle the two modes differently.
        view.post(new PostedAction(1, this, isHint));
        final PaintingTaskBrief highlighted = this.task;
        if (highlighted != null) {
            // Collect controls are updated only after bind has run, since collectAllowed stays
            // null until then.
            Boolean allowed = this.collectAllowed;
            if (allowed != null) {
                final boolean collectAllowed = allowed;
                final int taskPosition = this.position;
                FragmentActivity activity = this.getActivity();
                if (activity != null) {
                    final FragmentActivity parent = activity;
                    // The toggle is shown only when collection is enabled, when either collection
                    // is not restricted or this task is allowed, and when the task is not yet
                    // Done. If any of these fails, the else branch hides the controls.
                    if (FeatureFlags.enableCollection && (!AppConfig.isCollectRestricted() || collectAllowed) && highlighted.getExecuteStatus() != ExecuteStatus.Done) {
                        target = this.collectIcon;
                        if (target == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("ivCollect");
                        }

                        target.setVisibility(View.VISIBLE);
                        target = this.titleView;
                        if (target == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                        }

                        target.setVisibility(View.VISIBLE);
                        target = this.lineView;
                        if (target == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("ivLine");
                        }

                        target.setVisibility(View.VISIBLE);
                        ImageView icon;
                        // An isCollect value of 0 shows the inactive icon; any other value shows
                        // the active one.
                        if (highlighted.isCollect() == 0) {
                            icon = this.collectIcon;
                            if (icon == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("ivCollect");
                            }

                            icon.setImageResource(com.coloring.pages.color.games.by.number.R.drawable.ic_collect_inactivated);
                        } else {
                            icon = this.collectIcon;
                            if (icon == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("ivCollect");
                            }

                            icon.setImageResource(com.coloring.pages.color.games.by.number.R.drawable.ic_collect_activated);
                        }
                        target = this.collectIcon;
                        if (target == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("ivCollect");
                        }

                        // The touch listener receives the task, its list position and the
                        // activity, so a press on the icon can act on that exact list entry.
                        target.setOnTouchListener(new CollectTouchListener(this, highlighted, taskPosition, parent));
                    } else {
                        target = this.collectIcon;
                        if (target == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("ivCollect");
                        }

                        target.setVisibility(View.GONE);
                        target = this.titleView;
                        if (target == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                        }

                        target.setVisibility(View.GONE);
                        target = this.lineView;
                        if (target == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("ivLine");
                        }

                        // The line is INVISIBLE rather than GONE, so it keeps its space in the
                        // layout while the icon and title collapse.
                        target.setVisibility(View.INVISIBLE);
                    }
                }
            }

            // Logged on every setup, including a reuse for a new task, with that task's id.
            Bundle dialogBundle = new Bundle();
            dialogBundle.putString("cardName", highlighted.getId());
            Analytics.logEvent(dialogBundle, "ListLongPress_Dialog_onCreate");
        }

        // Logged on every setup, even when no task is bound.
        Analytics.logEvent(BundleUtils.bundleOf("from", "longpress"), "RecommendList_onCreate");
    }

    // Reports the dismissal to the listener with an empty task.
    private final class DismissAction extends Lambda implements Function0 {

        /**
         * The 0 passed to Lambda is the arity, matching Function0.
         */
        DismissAction() {
            super(0);
        }

        /**
         * Builds a new PaintingTaskBrief for the report and passes false for the changed flag. It
         * returns Unit because the Kotlin function type expects a value.
         */
        @Override
        public final Object invoke() {
            PaintingTaskListAdapter.OnTaskActionListener current = HighlightImageFragment.this.listener;
            if (current != null) {
                current.onHighlightDismiss(new PaintingTaskBrief(), false);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Static entry points that build and show the dialog and attach or detach the list highlight.
     * They hold no state of their own.
     */
    public static final class Launcher {

        /**
         * Creates an unconfigured instance with is_collect false. Task, size, location and
         * listener must still be set before the dialog is shown, because onViewCreated reads them.
         */
        @NotNull
        public static HighlightImageFragment newInstance(boolean isHint) {
            HighlightImageFragment fragment = new HighlightImageFragment();
            // Not cancelable, so back presses and touches outside the window do not dismiss it;
            // the dialog closes only through an explicit dismiss.
            fragment.setCancelable(false);
            Bundle args = new Bundle();
            args.putBoolean("is_hint", isHint);
            args.putBoolean("is_collect", false);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Reuses a dialog already added under the tag instead of stacking a second one. On reuse
         * the new card is bound and both popups are repositioned in place. Their layout fields are
         * null until the view exists, in which case repositioning is left to the view setup. The
         * observer is added again on each call.
         * A view that is already shown is set up again for the new card.
         */
        public static void show(
                @NotNull int[] location,
                @NotNull PaintingTaskBrief task,
                int position,
                boolean collectAllowed,
                @NotNull Bitmap bitmap,
                boolean isHint,
                @NotNull PaintingTaskListAdapter.OnTaskActionListener listener,
                @NotNull LifecycleObserver observer,
                @NotNull FragmentManager fragmentManager,
                boolean isCollect) {
            // Only the listener is checked here; the other non-null parameters are not checked at
            // entry.
            Intrinsics.checkNotNullParameter(listener, "listener");

            // The tag here must match the tag passed to show below, or reuse would never find the
            // existing dialog.
            Fragment existing = fragmentManager.findFragmentByTag("highlightImageFragment");
            HighlightImageFragment fragment = existing instanceof HighlightImageFragment ? (HighlightImageFragment) existing : null;
            if (fragment == null) {
                fragment = new HighlightImageFragment();
                fragment.setCancelable(false);
                Bundle args = new Bundle();
                args.putBoolean("is_hint", isHint);
                args.putBoolean("is_collect", isCollect);
                fragment.setArguments(args);
                // Everything onViewCreated reads is set before show, because the view is created
                // only after the fragment transaction runs.
                fragment.location = location;
                fragment.bind(task, position, collectAllowed);
                fragment.setBitmapSize(bitmap);
                fragment.listener = listener;
                fragment.getLifecycle().addObserver(observer);
                // highlightShowing is set right after this call, while the view has usually not
                // been created yet.
                fragment.show(fragmentManager, "highlightImageFragment");
            } else {
                // The arguments are not replaced on this path, so onViewCreated still reads the
                // is_hint value stored when the fragment was first created.
                fragment.location = location;
                fragment.bind(task, position, collectAllowed);
                fragment.setBitmapSize(bitmap);
                fragment.listener = listener;
                fragment.getLifecycle().addObserver(observer);
                View root = fragment.getView();
                if (root != null) {
                    // The shown view still holds the earlier card's collect icon and recommendations.
                    fragment.onViewCreated(root, null);
                }
                // Each layout field is null until the view has been created; for a dialog whose
                // transaction has not run yet, the check skips repositioning.
                ConstraintLayout layout = fragment.longPressHintLayout;
                if (layout != null) {
                    fragment.positionHintBelow((float) fragment.location[0], (float) fragment.location[1], layout);
                }

                layout = fragment.containerLayout;
                if (layout != null) {
                    fragment.positionHintAbove((float) fragment.location[0], (float) fragment.location[1], layout);
                }
            }

            // Set on both paths.
            HighlightImageFragment.highlightShowing = true;
        }

        /**
         * Shows or hides a copy of a list item above the list. When show is true it blocks list
         * touches, shows the background, adds the highlight view to the container and matches it
         * to the canvas's position and size. When show is false it undoes these steps.
         */
        public static void attachHighlight(
                boolean show,
                @Nullable View canvas,
                @Nullable View highlightImage,
                @Nullable RecyclerView imageRecyclerView,
                @Nullable View background,
                @NotNull ViewGroup attachedContainer) {
            // With no canvas, the size and position stay zero, so an added highlight view gets 0x0
            // params and the container gets zero margins.
            int viewWidth = 0;
            int viewHeight = 0;
            float targetX = 0;
            float targetY = 0;
            if (canvas != null) {
                targetX = canvas.getX();
                targetY = canvas.getY();
                viewWidth = canvas.getWidth();
                viewHeight = canvas.getHeight();
            }

            // Show and hide use the same static listener, so a hide removes exactly the instance a
            // show added.
            if (show) {
                if (imageRecyclerView != null) {
                    imageRecyclerView.addOnItemTouchListener(HighlightImageFragment.blockTouchListener);
                }

                if (background != null) {
                    background.setVisibility(View.VISIBLE);
                }

                if (highlightImage != null) {
                    View highlightView = highlightImage;
                    // The highlight view must not already have a parent, because ViewGroup.addView
                    // throws IllegalStateException otherwise.
                    attachedContainer.addView(highlightView);
                    // Params are read after addView, which gives the view default params from the
                    // container if it had none. They are then resized to the canvas size.
                    ViewGroup.LayoutParams params = highlightView.getLayoutParams();
                    if (params != null) {
                        ViewGroup.LayoutParams highlightParams = params;
                        highlightParams.width = viewWidth;
                        highlightParams.height = viewHeight;
                    }

                    // The container itself is moved by margins only when its params support
                    // margins; otherwise it keeps its current place.
                    params = attachedContainer.getLayoutParams();
                    ViewGroup.LayoutParams marginParams = params instanceof ViewGroup.MarginLayoutParams ? params : null;
                    if (marginParams != null) {
                        ViewGroup.MarginLayoutParams imageLayoutParams = (ViewGroup.MarginLayoutParams) marginParams;
                        // Float positions are truncated by the int cast: a canvas at (32.7, 410.2)
                        // gives margins 32 and 410.
                        imageLayoutParams.leftMargin = (int) (targetX + (float) 0);
                        imageLayoutParams.topMargin = (int) targetY;
                    }

                    // Editing the params fields in place does not trigger layout, so both views
                    // ask for layout and redraw explicitly.
                    attachedContainer.requestLayout();
                    attachedContainer.invalidate();
                    highlightView.requestLayout();
                    highlightView.invalidate();
                }
            } else {
                // If this listener is left on the list, the list keeps swallowing every touch
                // after the highlight is gone.
                if (imageRecyclerView != null) {
                    imageRecyclerView.removeOnItemTouchListener(HighlightImageFragment.blockTouchListener);
                }

                if (background != null) {
                    background.setVisibility(View.GONE);
                }

                // Removes every child of the container, not only the highlight view added by the
                // show call.
                attachedContainer.removeAllViews();
                attachedContainer.requestLayout();
                attachedContainer.invalidate();
            }
        }
    }
}
