package com.norsalix.art.activity;

import com.ixvonix.lib.AdLoader;
import com.norsalix.art.model.PaintingTaskBrief;

/** The continue ad shown before a task opens again: the task opens once it closes. */
public final class ContinueAdListener extends AdLoader.AdListener {
    public final ThemeDetailActivity activity;
    public final PaintingTaskBrief task;

    public ContinueAdListener(ThemeDetailActivity activity, PaintingTaskBrief task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void onAdClosed() {
        // Any close opens the task, whether the ad was watched to the end or not.
        activity.openTask(task, true);
    }
}
