/*
 * Observer for the Halloween promotion screen that forwards each task list it receives to a store
 * banner.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.HalloweenPromotionActivity;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.StoreBannerView;

import java.util.List;

/** HalloweenPromotionActivity (kind 0): the app's tasks go to the store banner. */
public final class BannerTaskObserver implements Observer<List<PaintingTaskBrief>> {
    public final HalloweenPromotionActivity activity;
    /**
     * The banner to fill is passed in by the caller, not looked up from the activity.
     */
    public final StoreBannerView banner;
    public final int kind;

    public BannerTaskObserver(HalloweenPromotionActivity activity, StoreBannerView banner, int kind) {
        this.activity = activity;
        this.banner = banner;
        this.kind = kind;
    }

    @Override
    public void onChanged(List<PaintingTaskBrief> tasks) {
        // The list is handed over unchanged, so the banner always shows the latest LiveData value.
        banner.setTaskList(tasks);
    }
}
