/*
 * A dialog that counts rewarded ads toward one reward. Factory.createDialog sets type, adCount and
 * listener directly on a new instance. onCreateView puts adCount into the message and wires the
 * watch button, where each tap requests an ad of the given type and then shows it. Only onRewarded
 * callbacks move watched; once watched reaches adCount, the listener is told and the dialog
 * closes.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.coloring.pages.color.games.by.number.R;
import com.ixvonix.lib.AdLoader;
import com.ixvonix.lib.RewardedAdManager;

/**
 * Asks the user to watch rewarded ads for a reward; after adCount rewarded ads the reward is reported.
 * Each tap on "watch" plays one rewarded ad through RewardedAdManager; an ad that fails counts for nothing.
 */
public final class RewardAdLauncher extends BaseDialogFragment2 {
    public static final int DEFAULT_ID = 0;
    /**
     * There is one shared Factory, and it sets its values as fields on each new dialog rather than
     * in arguments.
     */
    public static final Factory factory = new Factory();

    public interface RewardAdListener {
        void onRewarded(int count, String type);
    }

    public static final class Factory {
        public BaseDialogFragment2 createDialog(String type, int adCount, RewardAdListener listener) {
            RewardAdLauncher dialog = new RewardAdLauncher();
            dialog.type = type;
            dialog.adCount = adCount;
            dialog.listener = listener;
            return dialog;
        }
    }

    String type;
    int adCount;
    int watched;
    RewardAdListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_reward_ad, container, false);
        TextView message = view.findViewById(R.id.tv_reward_ad_message);
        message.setText(getString(R.string.reward_ad_message, adCount));
        view.findViewById(R.id.tv_watch_ad).setOnClickListener(v -> {
            RewardedAdManager.request(requireActivity(), type, false);
            RewardedAdManager.show(new AdLoader.AdListener() {
                @Override
                public void onRewarded(int code, String message) {
                    // With adCount 3, the third rewarded callback takes watched from 2 to 3, which
                    // meets adCount and ends the dialog; an adCount of 0 or less ends it on the
                    // first reward.
                    watched++;
                    if (watched >= adCount) {
                        // The listener always receives a count of 1 and the dialog's type,
                        // whatever adCount was.
                        listener.onRewarded(1, type);
                        dismissAllowingStateLoss();
                    }
                }
            }, type, false);
        });
        return view;
    }
}
