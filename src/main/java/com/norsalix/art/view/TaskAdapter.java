package com.norsalix.art.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.model.PaintingTaskBrief;

/** A list of tasks; a row tap tells the row's task click listener. */
public class TaskAdapter {
    /**
     * Gets the task of the row that was tapped.
     */
    public interface OnTaskClickListener {
        void onTaskClick(PaintingTaskBrief taskBrief);
    }

    public static class TaskViewHolder extends RecyclerView.ViewHolder {
        /**
         * Starts null; the holder itself never assigns it.
         */
        public OnTaskClickListener listener;

        public TaskViewHolder(View itemView) {
            super(itemView);
        }
    }
}
