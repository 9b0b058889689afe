package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/** One rewarded ad placement: loads a Google Mobile Ads rewarded ad and shows it. */
public class RewardAdHelper {
    public final String adUnitId;
    /** True while the page that owns the placement is resumed. */
    public boolean active;
    private RewardedAd ad;

    public RewardAdHelper(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Whether the placement may show an ad now (when asked, only while its page is active). */
    public boolean isAvailable(boolean requireActive) {
        // With requireActive false it is always true.
        return !requireActive || active;
    }

    /** Loads an ad; a null callback only preloads it. */
    public void load(FragmentActivity activity, AdLoadManager.Callback callback) {
        // A later load replaces an ad that was loaded and not shown; a failed load keeps the
        // earlier one.
        RewardedAd.load(activity, adUnitId, new AdRequest(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                ad = rewardedAd;
                if (callback != null) {
                    callback.onAdLoaded(rewardedAd);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                if (callback != null) {
                    callback.onRewardFailed(error.getMessage());
                }
            }
        });
    }

    /**
     * callback must not be null here. It hears a close or a failure; the reward itself is not
     * passed on.
     */
    public void show(FragmentActivity activity, AdLoadManager.Callback callback) {
        RewardedAd current = ad;
        if (current == null) {
            // Code 0 is used for every show failure.
            callback.onShowFailed(0, "no ad loaded");
            return;
        }
        // Cleared before showing, so each ad shows once and the next show needs a new load.
        ad = null;
        current.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                callback.onAdClosed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                callback.onShowFailed(0, error.getMessage());
            }
        });
        // The reward is ignored here; callers act on onAdClosed.
        current.show(activity, rewardItem -> { });
    }

    /**
     * Only drops the loaded ad; nothing is loaded again.
     */
    public void destroy() {
        ad = null;
    }

    /** Hears the reward of a shown ad. */
    public interface RewardCallback {
        void onRewarded(int amount, String type);
    }
}
