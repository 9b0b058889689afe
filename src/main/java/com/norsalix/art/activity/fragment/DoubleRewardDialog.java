/*
 * Its whole view is a hidden ProgressBar made in code. Once that view exists it starts loading the
 * "double_reward" rewarded ad, and logButtonClick logs which button was tapped.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.RewardAdHelper;

/** Offers to double a reward by watching a rewarded ad (OnClickDispatcher 5); loadingView covers the ad's start. */
public final class DoubleRewardDialog extends BaseDialogFragment2 {
    public interface Listener {
        void onRewardDoubled();
    }

    /**
     * Each dialog instance gets its own helper for the "double_reward" ad.
     */
    public final RewardAdHelper rewardedAdHelper = new RewardAdHelper("double_reward");
    public View loadingView;
    public Listener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The spinner is the root view and starts hidden, so it stays out of sight until something
        // shows it.
        loadingView = new ProgressBar(inflater.getContext());
        loadingView.setVisibility(View.GONE);
        return loadingView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity is attached by the time onViewCreated runs, so requireActivity does not
        // throw here, and the empty callback ignores the load result.
        rewardedAdHelper.load(requireActivity(), new com.ixvonix.lib.AdLoadManager.Callback() {
        });
    }

    public void logButtonClick(String button) {
        Bundle bundle = new Bundle();
        // The button name is logged under the key "button".
        bundle.putString("button", button);
        Analytics.logEvent(bundle, "DoubleReward_Dialog_onClick");
    }
}
