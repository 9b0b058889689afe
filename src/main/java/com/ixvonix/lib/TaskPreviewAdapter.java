/*
 * Holds the row view holder for task previews; the outer class has a private constructor and only
 * groups the nested holder.
 */
package com.ixvonix.lib;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** Task previews in a list. */
public final class TaskPreviewAdapter {
    private TaskPreviewAdapter() {
    }

    public static final class TaskHolder extends RecyclerView.ViewHolder {
        public final ImageView imgTask;

        public TaskHolder(View itemView, ImageView imgTask) {
            super(itemView);
            this.imgTask = imgTask;
        }
    }
}
