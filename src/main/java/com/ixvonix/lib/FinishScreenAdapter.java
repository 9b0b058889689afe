/*
 * Wraps the task list of PaintingTaskListAdapter for a finish screen: row 0 is a single cached
 * header view, followed, depending on layoutType, by a recommend header, an optional ad row, the
 * superclass's tasks and a footer. getItemCount, getItemViewType and getTaskAt must agree on this
 * row layout, and each asks hasTypeSixTask whether the ad row exists, which shifts later positions
 * by one. onCreateViewHolder inflates the header once into inflatedView, which findItemView and
 * findViewByName then search. Registered observers are wrapped in AdapterObserverWrapper and
 * tracked by their original instance.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.coloring.pages.color.games.by.number.R;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * {@link FinishScreenAdapter} is Adapter supporting header and footer view.
 */
public final class FinishScreenAdapter extends PaintingTaskListAdapter {

    /**
     * onHeaderInflated is called when onCreateViewHolder inflates the header view for the first
     * time.
     */
    public interface FinishScreenListener {
        void onHeaderInflated();

        void onDismissed();
    }

    /**
     * The value "Easter" selects the greeting card header layout when layoutType is not 1.
     */
    @Nullable
    public final String themeName;
    /**
     * Final and set to true, so isRecommendList always returns true.
     */
    public final boolean headerEnabled = true;
    /**
     * When false the list has exactly one row, the header, and getTaskAt returns null for every
     * position.
     */
    public final boolean showHeader;
    /**
     * 1 selects the arrangement of header, optional ad row and tasks; any other value also adds a
     * recommend header and a footer.
     */
    public final int layoutType;
    @NotNull
    public final Context context;
    /**
     * Null until the first holder of view type 8 is created; after that it is reused for every
     * header holder.
     */
    @Nullable
    public View inflatedView;
    /**
     * Must be set before the header is first inflated to receive onHeaderInflated; it is also
     * passed to each HeaderViewHolder.
     */
    @Nullable
    public FinishScreenListener listener;
    /**
     * Created on the first registration; lets unregisterAdapterDataObserver find the wrapper from
     * the caller's original observer.
     */
    @Nullable
    private HashMap<RecyclerView.AdapterDataObserver, RecyclerView.AdapterDataObserver> observerWrappers;

    /**
     * Finds a view by id inside the inflated header view.
     *
     * @param id view id
     * @return the view or null
     */
    @Nullable
    public final View findItemView(int id) {
        return this.inflatedView != null ? this.inflatedView.findViewById(id) : null;
    }

    public FinishScreenAdapter(@Nullable final String themeName, @NotNull final Context context, final boolean showHeader, int layoutType) {
        // Apart from the context, only the value of DeviceUtils.adapterFlagLazy varies among the
        // superclass arguments.
        super(context, false, (Boolean) DeviceUtils.adapterFlagLazy.getValue(), false, false, false, 0, false, 0, null,
                false);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.layoutType = layoutType;
        this.showHeader = showHeader;
        this.themeName = themeName;
    }

    /**
     * Finds a view inside the inflated header view by its resource id name.
     */
    @Nullable
    public final View findViewByName(@NotNull String idName) {
        View view = inflatedView;
        View findView = null;
        if (view != null) {
            Resources resources = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
            // The name is resolved to a resource of type "id" in the app's own package and looked
            // up in the header; before the header is inflated the result is null.
            findView = view.findViewById(ResourceUtil.getIdentifier(resources, idName, "id", context.getPackageName()));
        }
        return findView;
    }

    @Override
    public final boolean isRecommendList() {
        return headerEnabled;
    }

    @Override
    public final void registerAdapterDataObserver(@NotNull final RecyclerView.AdapterDataObserver observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        RecyclerView.AdapterDataObserver wrapper = new AdapterObserverWrapper(observer);
        if (observerWrappers == null) {
            observerWrappers = new HashMap<>();
        }
        observerWrappers.put(observer, wrapper);
        super.registerAdapterDataObserver(wrapper);
    }

    @Override
    public final void unregisterAdapterDataObserver(@NotNull final RecyclerView.AdapterDataObserver observer) {
        RecyclerView.AdapterDataObserver wrapper = observerWrappers != null ? observerWrappers.remove(observer) : null;
        // An observer that has no stored wrapper is unregistered as given.
        super.unregisterAdapterDataObserver(wrapper != null ? wrapper : observer);
    }

    /**
     * Returns true only when the screen is not small, FeatureFlags.enabled is set and no item has
     * task type 6; the result decides whether the ad row, view type 28, is present.
     */
    public final boolean hasTypeSixTask() {
        if (DeviceUtils.isSmallScreen() || !FeatureFlags.enabled) {
            return false;
        }

        ArrayList<PaintingTaskBrief> items = this.items;
        boolean none = true;
        // items is an ArrayList, so the instanceof test always holds and only emptiness matters;
        // with no items the loop is skipped and an empty list yields true.
        if (!(items instanceof Collection) || !items.isEmpty()) {
            Iterator<PaintingTaskBrief> it = items.iterator();
            while (it.hasNext()) {
                if (it.next().getTaskType() == 6) {
                    none = false;
                    break;
                }
            }
        }
        return none;
    }

    @Override
    public final int getItemCount() {
        if (!showHeader) {
            return 1;
        }

        // With no tasks only the header row remains; the recommend header, ad row and footer are
        // left out.
        if (super.getItemCount() > 0) {
            int i = layoutType;
            if (i == 1) {
                // Header plus the optional ad row: 5 tasks with an ad row give 5 + 2 = 7 rows.
                int addCount = (hasTypeSixTask() ? 1 : 0) + 1;
                return super.getItemCount() + addCount;
            } else {
                // Header, recommend header and footer plus the optional ad row: 5 tasks with an ad
                // row give 5 + 4 = 9 rows, positions 0 to 8.
                int addCount = (hasTypeSixTask() ? 1 : 0) + 3;
                return super.getItemCount() + addCount;
            }
        }
        return 1;
    }

    @Override
    public final int getItemViewType(int position) {
        int i = layoutType;
        if (i == 1) {
            if (position == 0) {
                return 8;
            }
            if (hasTypeSixTask() && position == 1) {
                return 28;
            }
            // Task rows are passed to the superclass with the position as received.
            return super.getItemViewType(position);
        } else {
            if (position == 0) {
                return 8;
            }
            if (position == 1) {
                return 9;
            }
            if (hasTypeSixTask() && position == 2) {
                return 28;
            }
            // The last row is the footer; with 9 rows that is position 8.
            if (position == getItemCount() - 1) {
                return 10;
            }
            return super.getItemViewType(position);
        }
    }

    @Override
    public final boolean isTabletLayout() {
        return false;
    }

    @Nullable
    @Override
    public final PaintingTaskBrief getTaskAt(int position) {
        if (!showHeader) {
            return null;
        }

        if (super.getItemCount() > 0) {
            int i = layoutType;
            if (i == 1) {
                if (hasTypeSixTask()) {
                    // Subtracts the rows in front of the tasks: in layout 1 with an ad row,
                    // position 2 maps to task 0.
                    return super.getTaskAt(position - 2);
                }
                return super.getTaskAt(position - 1);
            } else {
                if (hasTypeSixTask()) {
                    // Header, recommend header and ad row precede the tasks here, so position 3
                    // maps to task 0.
                    return super.getTaskAt(position - 3);
                }
                return super.getTaskAt(position - 2);
            }
        }
        return null;
    }

    @Override
    public final void onBindViewHolder(@NotNull RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // The superclass binds first; the steps below only change visibility afterwards.
        super.onBindViewHolder(viewHolder, position);
        if (viewHolder instanceof HeaderViewHolder) {
            // 8 is View.GONE and 0 is View.VISIBLE; the header shows only with showHeader set, at
            // least one task and a screen that is not small.
            int visibility = 8;
            if (showHeader && super.getItemCount() > 0 && !DeviceUtils.isSmallScreen()) {
                visibility = 0;
            }
            View headerView = ((HeaderViewHolder) viewHolder).headerView;
            if (headerView != null) {
                headerView.setVisibility(visibility);
            }
        } else if (viewHolder instanceof AdViewHolder && DeviceUtils.isLowEnd() && this.layoutType == 1) {
            View adView = ((AdViewHolder) viewHolder).adView;
            if (adView != null) {
                adView.setVisibility(8);
            }
            View placeholderView = ((AdViewHolder) viewHolder).placeholderView;
            if (placeholderView != null) {
                placeholderView.setVisibility(8);
            }
        }
    }

    @NotNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (viewType != 28) {
            if (viewType != 8) {
                if (viewType != 9) {
                    switch (viewType) {
                        case 10:
                            return new RecommendFooterViewHolder(ViewInflater.inflate(this.context, R.layout.layout_finish_recommend_list_footer, parent, false, "from(context).inflate(resId, parent, false)"));
                        default:
                            return super.onCreateViewHolder(parent, viewType);
                    }
                }
                return new RecommendHeaderViewHolder(ViewInflater.inflate(this.context, R.layout.layout_finish_recommend_list_header, parent, false, "from(context).inflate(resId, parent, false)"));
            }
            // Later header holders share the view inflated here.
            if (this.inflatedView == null) {
                int resId;
                if (layoutType == 1) {
                    resId = R.layout.layout_wallpaper_task_finished_with_scroll_down;
                } else if (Intrinsics.areEqual(themeName, "Easter")) {
                    resId = R.layout.layout_task_finished_with_scroll_down_greeting_card;
                } else if (!PaintingApplication.Companion.isSimpleMode()) {
                    resId = R.layout.layout_task_finished_with_scroll_down;
                } else {
                    resId = R.layout.layout_task_finished_with_scroll_down_simple;
                }
                this.inflatedView = LayoutInflater.from(this.context).inflate(resId, parent, false);
                if (layoutType == 1) {
                    int heightPixels = this.context.getResources().getDisplayMetrics().heightPixels;
                    ViewGroup.LayoutParams layoutParams = null;
                    ViewGroup vct = inflatedView instanceof ViewGroup ? (ViewGroup) inflatedView : null;
                    if (vct != null) {
                        layoutParams = vct.getLayoutParams();
                    }
                    if (layoutParams != null) {
                        // The header height becomes the screen height minus a space derived from
                        // 130 dp on small screens or 224 dp otherwise.
                        layoutParams.height = heightPixels - DimensionUtils.reserveSpace(PixelUtils.dpToPx(DeviceUtils.isSmallScreen() ? 130.0f : 224.0f));
                    }
                    ViewGroup vct1 = this.inflatedView instanceof ViewGroup ? (ViewGroup) this.inflatedView : null;
                    if (vct1 != null) {
                        vct1.setLayoutParams(layoutParams);
                    }
                }
                // The listener is notified only on this first inflation, not when the cached view
                // is reused.
                FinishScreenListener listener = this.listener;
                if (listener != null) {
                    listener.onHeaderInflated();
                }
            }

            return new HeaderViewHolder(this.inflatedView, this.listener);
        } else {
            return new AdViewHolder(ViewInflater.inflate(this.context, R.layout.layout_finish_banner_ad, parent, false, "from(context).inflate(resId, parent, false)"));
        }
    }

    /** The header, recommend header, ad and footer rows take the whole grid row. */
    public final boolean isFullSpanItem(int position) {
        // Uses getItemViewType, so it follows the same ad row and footer positions.
        int type = getItemViewType(position);
        return type == 8 || type == 9 || type == 10 || type == 28;
    }
}
