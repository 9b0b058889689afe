package com.ixvonix.lib;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.model.PaintingTaskBrief;

/** The task rows of the task grids (grid and large tiles); a tap tells the row's task click listener. */
public final class TaskViewHolders {
    /**
     * The common base lets one adapter bind grid and large rows with the same listener.
     */
    public static class BaseTaskViewHolder extends RecyclerView.ViewHolder {
        public interface OnTaskClickListener {
            void onTaskClick(PaintingTaskBrief taskBrief);
        }

        /**
         * Public and null until assigned. This class only holds it.
         */
        public OnTaskClickListener itemClickListener;

        public BaseTaskViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Differs from LargeTaskViewHolder only by type, which an adapter can use to tell the layouts
     * apart.
     */
    public static final class GridTaskViewHolder extends BaseTaskViewHolder {
        public GridTaskViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static final class LargeTaskViewHolder extends BaseTaskViewHolder {
        public LargeTaskViewHolder(View itemView) {
            super(itemView);
        }
    }
}
