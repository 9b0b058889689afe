package com.norsalix.art.activity;

import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.AdManager;
import com.ixvonix.lib.AdRequestHelper;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.activity.fragment.UnlockRewardDialog;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The theme page's answers to the watch-ad-to-unlock dialog: the watch button runs the unlock ad
 * (waiting for it when needed), a reward granted in the dialog or remove-ads owned opens the task,
 * and the loading view shows while the dialog waits for its ad.
 */
public final class TaskUnlockDialogListener implements UnlockRewardDialog.Callback {
    /**
     * The theme page runs the unlock ad, records the enter ad and opens the task.
     */
    public final ThemeDetailActivity activity;
    public final PaintingTaskBrief task;
    public final FragmentManager fragmentManager;
    /**
     * Set only by onRewardGranted; the dialog reads it through hasRewardEarned.
     */
    public boolean rewardEarned;

    public TaskUnlockDialogListener(ThemeDetailActivity activity, PaintingTaskBrief task, FragmentManager fragmentManager) {
        this.activity = activity;
        this.task = task;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public boolean hasRewardEarned() {
        return rewardEarned;
    }

    @Override
    public void onAdReady() {
    }

    @Override
    public void onAdResult(boolean isShown) {
        // The "unlock" placement is shown through the rewarded manager or through AdMob, the same
        // switch canShowAd uses to load it; isShown is not read.
        if (AdManager.usesRewardedManager("unlock")) {
            activity.showRewardedUnlockAd(activity, task);
        } else {
            activity.showAdmobUnlockAd(activity, task);
        }
    }

    @Override
    public void onRewardGranted() {
        rewardEarned = true;
        // The reward is recorded and the ad state marked before the task opens.
        activity.markEnterAdShown(task.getId(), false);
        activity.openTask(task, true);
    }

    @Override
    public void onUnlockSuccess() {
        activity.openTask(task, true);
    }

    @Override
    public boolean canShowAd(boolean isUnlockAll) {
        // The dialog waits for this ad, so its first check asks for one (nothing else loads it).
        if (!activity.isUnlockAdReady()) {
            if (AdManager.usesRewardedManager("unlock")) AdRequestHelper.requestAd(activity, "unlock", false);
            else AdManager.loadAd(activity, "unlock", PaintingTaskListFragment.DEFAULT_AD_LOCATIONS);
        }
        // Readiness is read again after the request, so an ad that is already loaded or becomes
        // ready at once counts on this same check.
        return activity.isUnlockAdReady();
    }

    @Override
    public void onAdClosed() {
        // Closing the ad always hides the loading view, whatever the result.
        activity.showLoadingAd(false);
    }

    @Override
    public void setAdPending(boolean pending) {
        activity.showLoadingAd(pending);
    }
}
