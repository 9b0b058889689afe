package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.HalloweenPromotionActivity;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;

/** HalloweenPromotionActivity (kind 1): the preloaded task list arrived; holding it keeps it loaded for the next screen. */
public final class ActivityObserver implements Observer<List<PaintingTaskBrief>> {
    public final HalloweenPromotionActivity activity;
    public final int kind;

    public ActivityObserver(HalloweenPromotionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(List<PaintingTaskBrief> tasks) {
    }
}
