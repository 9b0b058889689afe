/*
 * Turns a finger lift on a tile's collect icon into the same fly-to-collection call as a long
 * press, by running n33 with the holder's current position. Every other touch event is consumed by
 * returning true.
 */
package com.ixvonix.lib;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.PaintingTaskSearchAdapter;

/** The collect icon of a task tile: a tap (finger lifted) toggles the task's collect mark. */
public final class gx3 implements View.OnTouchListener {
    public final PaintingTaskSearchAdapter.TaskBriefHolder holder;
    public final PaintingTaskBrief item;

    public gx3(PaintingTaskSearchAdapter.TaskBriefHolder holder, PaintingTaskBrief item) {
        this.holder = holder;
        this.item = item;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // n33 is built with a null adapter, which its onLongClick never reads. Its result is
            // returned, so with no listener the lift is left unconsumed.
            return new n33(null, holder, holder.getBindingAdapterPosition(), item).onLongClick(v);
        }
        return true;
    }
}
