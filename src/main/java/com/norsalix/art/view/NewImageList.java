/*
 * Holds the new-pictures list's row type and tap callback; the private constructor blocks
 * instances of the outer class, and each ViewHolder carries its own listener.
 */
package com.norsalix.art.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.model.PaintingTaskBrief;

/** The new-pictures list; a tapped picture tells its row's listener. */
public final class NewImageList {
    public interface OnTaskClickListener {
        void onTaskClick(PaintingTaskBrief brief);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public OnTaskClickListener listener;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    private NewImageList() {
    }
}
