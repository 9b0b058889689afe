package com.ixvonix.lib;

import com.norsalix.art.activity.PaintingTaskListActivity;

/** The task list's first-run guide. */
public final class TaskListGuide {
    private TaskListGuide() {
    }

    /** Told on the task list screen when the daily guide is done. */
    public static final class GuideCallback {
        public final PaintingTaskListActivity activity;

        public GuideCallback(PaintingTaskListActivity activity) {
            // The callback holds the task list screen for as long as the callback itself is kept.
            this.activity = activity;
        }
    }
}
