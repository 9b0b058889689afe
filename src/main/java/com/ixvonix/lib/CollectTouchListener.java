/*
 * Toggles the task's collected flag, saves the new state through CollectedTaskLoader, then updates
 * the fragment's icon and animation and finally tells the fragment's listener.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.coloring.pages.color.games.by.number.R;
import com.norsalix.art.activity.fragment.HighlightImageFragment;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The long-press dialog's collect icon: a tap (on release) puts the task in the collection or takes
 * it out, swaps the icon, plays the collect animation where the finger was and tells the host.
 */
public final class CollectTouchListener implements View.OnTouchListener {
    public final HighlightImageFragment fragment;
    public final PaintingTaskBrief task;
    public final int position;
    public final Activity activity;

    public CollectTouchListener(HighlightImageFragment fragment, PaintingTaskBrief task, int position, Activity activity) {
        this.fragment = fragment;
        this.task = task;
        this.position = position;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Every event returns true so the view does nothing with it; only the release acts.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        // An isCollect of 0 means not yet collected, so the tap collects; any other value
        // un-collects, and the animation then stays off.
        boolean collect = task.isCollect() == 0;
        task.setCollect(collect ? 1 : 0);
        CollectedTaskLoader.setCollected(activity, task.getId(), collect);
        if (fragment.collectIcon != null) {
            fragment.collectIcon.setImageResource(collect ? R.drawable.ic_collect_activated : R.drawable.ic_collect_inactivated);
        }
        if (collect && fragment.collectView != null) {
            // Centres the animation view on the finger: raw x 500 with width 200 gives x 400.
            fragment.collectView.setX(event.getRawX() - fragment.collectView.getWidth() / 2f);
            fragment.collectView.setY(event.getRawY() - fragment.collectView.getHeight() / 2f);
            fragment.collectView.setVisibility(View.VISIBLE);
            fragment.collectView.playAnimation();
            // After 500 ms the main thread runs RunnableDispatcher with this fragment and kind 12.
            new Handler(Looper.getMainLooper()).postDelayed(new RunnableDispatcher(fragment, 12), 500L);
        }
        if (fragment.listener != null) {
            fragment.listener.onTaskCollect(task);
        }
        return true;
    }
}
