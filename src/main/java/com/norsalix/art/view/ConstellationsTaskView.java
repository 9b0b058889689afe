/*
 * An image tile for one constellation slot's task that keeps a lock flag and a task brief, and
 * redraws through showState whenever either setter runs. It starts locked and empty, so it shows
 * the lock drawable until it is unlocked and has a brief. Taps are dropped while it is locked or
 * has no brief; otherwise the brief goes to the enclosing ConstellationsFragment's onTaskClicked.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.coloring.pages.color.games.by.number.R;
import com.norsalix.art.activity.fragment.ConstellationsFragment;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The task of one constellation slot: locked (a lock placeholder) until its constellation is redeemed, then
 * the task's preview. A tap on an unlocked task goes to the event page's task tap.
 */
public final class ConstellationsTaskView extends AppCompatImageView {
    private boolean locked = true;
    private PaintingTaskBrief taskBrief;

    public ConstellationsTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showState();
        setOnClickListener(v -> {
            PaintingTaskBrief brief = taskBrief;
            // The view must sit inside a ConstellationsFragment, because findFragment and the cast
            // fail anywhere else.
            if (!locked && brief != null) {
                ((ConstellationsFragment) FragmentManager.findFragment(this)).onTaskClicked(brief);
            }
        });
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLock(boolean locked) {
        this.locked = locked;
        showState();
    }

    public PaintingTaskBrief getTaskBrief() {
        return taskBrief;
    }

    public void setTaskBrief(PaintingTaskBrief taskBrief) {
        this.taskBrief = taskBrief;
        showState();
    }

    private void showState() {
        PaintingTaskBrief brief = taskBrief;
        // Either condition keeps the lock drawable, for example an unlocked slot whose brief has
        // not been set yet.
        if (locked || brief == null) {
            setImageResource(R.drawable.bg_constellation_task_locked);
        } else {
            Glide.with(this).load(brief.getPreview()).placeholder(R.drawable.bg_constellation_task_locked).into(this);
        }
    }
}
