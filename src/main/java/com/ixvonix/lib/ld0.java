package com.ixvonix.lib;

import android.graphics.Bitmap;
import android.view.View;

import com.norsalix.art.view.PaintingTaskSearchAdapter;

/**
 * Posted to a task tile to show the user's own painted preview file (kind 20), decoded afresh
 * each time so a newer painting shows.
 */
public final class ld0 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ld0(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        PaintingTaskSearchAdapter.TaskBriefHolder holder = (PaintingTaskSearchAdapter.TaskBriefHolder) first;
        if (!ContextUtils.isContextValid(holder.getPreviewImage().getContext())) {
            return;
        }
        Bitmap bitmap = ai5.decode(holder.getPreviewImage().getContext(), (String) second);
        if (bitmap == null) {
            return;
        }
        holder.getPreviewImage().setImageBitmap(bitmap);
        if (holder.getLoadingView() != null) {
            holder.getLoadingView().setVisibility(View.GONE);
        }
    }
}
