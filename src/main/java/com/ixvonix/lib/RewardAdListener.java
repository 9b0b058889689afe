package com.ixvonix.lib;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;

/** The finish screen's hint ad: once it closes, one hint is granted. */
public final class RewardAdListener implements AdManager.OnAdClosedListener {
    private final TaskFinishedWithRecommendListActivity activity;

    public RewardAdListener(TaskFinishedWithRecommendListActivity activity) {
        this.activity = activity;
    }

    /**
     * One hint for each close of the ad.
     */
    @Override
    public void onAdClosed() {
        activity.hintRewardViewModel.addHint(1);
    }
}
