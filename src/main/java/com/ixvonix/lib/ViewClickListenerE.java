/*
 * Handles the double-rewards tap. It logs the tap, loads a rewarded ad for AD_UNIT and shows it;
 * once the user earns the reward it adds two hints through the activity-scoped HintRewardViewModel
 * and dismisses the dialog. If the ad fails to load, only a toast with the error message appears
 * and the dialog stays open.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.norsalix.art.activity.fragment.RewardDiscountDialogFragment;

/** The lucky-draw reward dialog's double-rewards button: a rewarded ad, then two hints instead of one. */
public final class ViewClickListenerE implements View.OnClickListener {
    /** The rewarded-ad placement of this button. */
    public static final String AD_UNIT = "lucky_draw_double_reward";
    public final RewardDiscountDialogFragment fragment;
    public final int kind;

    public ViewClickListenerE(RewardDiscountDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ViewClickListenerD.logClick(fragment, "double");
        FragmentActivity activity = fragment.getActivity();
        // Without an activity there is nothing to load the ad into or to scope the view model to,
        // so the tap ends after logging.
        if (activity == null) {
            return;
        }
        RewardedAd.load(activity, AD_UNIT, new AdRequest(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                // The lambda is the reward listener, so hints are added only when the ad reports a
                // reward, not when it is merely shown.
                rewardedAd.show(activity, rewardItem -> {
                    new ViewModelProvider(activity, new ViewModelFactory(activity.getApplication())).get(HintRewardViewModel.class).addHint(2);
                    fragment.dismissAllowingStateLoss();
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // The dialog is left open here, so the user can tap again to retry the load.
                ToastUtils.Companion.makeText(activity, error.getMessage(), 0).show();
            }
        });
    }
}
