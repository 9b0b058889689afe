package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.view.PaintingTaskSearchAdapter;

/** Click listener of the search list's rows; kind 21 is the recent title's delete button. */
public final class r71 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public r71(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 21) {
            PaintingTaskSearchAdapter.TaskActionListener listener =
                    ((PaintingTaskSearchAdapter.RecentTitleHolder) target).getListener();
            if (listener != null) {
                listener.onRecentCleared();
            }
        }
    }
}
