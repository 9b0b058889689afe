package com.ixvonix.lib;

import android.app.Activity;

import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The theme page's unlock ad on the rewarded placement: a watched ad records the enter ad and the
 * frequency count; once it closes the next ad is requested and, when rewarded, the task opens.
 */
public final class UnlockAdCallback extends AdLoader.AdListener {
    public final ThemeDetailActivity page;
    public final PaintingTaskBrief task;
    public final Activity activity;
    public boolean rewarded;

    public UnlockAdCallback(ThemeDetailActivity page, PaintingTaskBrief task, Activity activity) {
        this.page = page;
        this.task = task;
        this.activity = activity;
    }

    @Override
    public void onRewarded(int code, String message) {
        this.rewarded = true;
        page.markEnterAdShown(task.getId(), false);
        AdFrequencyLimiter.recordAdShown(page.getAdUnlockKey(task));
    }

    @Override
    public void onAdShown() {
        Analytics.logAdShow("theme_pic");
    }

    @Override
    public void onAdClosed() {
        page.showLoadingAd(false);
        AdRequestHelper.requestAd(activity, "unlock", false);
        if (rewarded) {
            page.openTask(task, true);
        }
    }
}
