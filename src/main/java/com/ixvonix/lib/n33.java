/*
 * On a long press, finds the tile preview's position on screen, draws the preview into a bitmap
 * and halves it. It then passes the position, the task and the halved snapshot to the holder's
 * TaskActionListener for the fly-into-collection effect. With no listener it returns false and
 * leaves the press unconsumed; otherwise it returns true.
 */
package com.ixvonix.lib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.PaintingTaskSearchAdapter;

/**
 * A task tile's long press: hands the tile's place on screen and a half-size snapshot of its
 * preview to the search screen, which flies it into the collection.
 */
public final class n33 implements View.OnLongClickListener {
    public final PaintingTaskSearchAdapter adapter;
    public final PaintingTaskSearchAdapter.TaskBriefHolder holder;
    public final int position;
    public final PaintingTaskBrief item;

    public n33(PaintingTaskSearchAdapter adapter, PaintingTaskSearchAdapter.TaskBriefHolder holder, int position, PaintingTaskBrief item) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        PaintingTaskSearchAdapter.TaskActionListener listener = holder.getListener();
        if (listener == null) {
            return false;
        }
        View preview = holder.getPreviewImage();
        int[] location = new int[2];
        preview.getLocationOnScreen(location);
        // Each side is at least 2 pixels, so a view with no size yet still gives a valid bitmap
        // and halving still leaves at least 1. For example, a 0×300 preview gives a 2×300 snapshot
        // and a 1×150 copy.
        Bitmap snapshot = Bitmap.createBitmap(Math.max(preview.getWidth(), 2), Math.max(preview.getHeight(), 2), Bitmap.Config.ARGB_8888);
        preview.draw(new Canvas(snapshot));
        Bitmap scaled = Bitmap.createScaledBitmap(snapshot, snapshot.getWidth() / 2, snapshot.getHeight() / 2, true);
        // Only the scaled copy is handed over; the full-size snapshot is not passed on.
        listener.onTaskFlyToCollection(location, item, scaled, false);
        return true;
    }
}
