package com.ixvonix.lib;

import android.app.Activity;
import android.os.CountDownTimer;

import com.coloring.pages.color.games.by.number.R;
import com.norsalix.art.activity.ThemeDetailActivity;

/**
 * Waits for the rewarded unlock ad: shows it as soon as it is ready; when the wait ends without
 * one (and the page is in the foreground) the unlock-failed toast shows.
 */
public final class UnlockAdTimer extends CountDownTimer {
    public final ThemeDetailActivity page;
    public final AdLoader.AdListener callback;
    public final Activity activity;

    public UnlockAdTimer(ThemeDetailActivity page, AdLoader.AdListener callback, Activity activity, long total, long interval) {
        super(total, interval);
        this.page = page;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (page.resumed && RewardedAdManager.isReady("unlock")) {
            cancel();
            page.showLoadingAd(false);
            RewardedAdManager.show(callback, "unlock", false);
        }
    }

    @Override
    public void onFinish() {
        if (!page.resumed) {
            return;
        }
        page.showLoadingAd(false);
        if (RewardedAdManager.isReady("unlock")) {
            RewardedAdManager.show(callback, "unlock", false);
        } else {
            ToastUtils.makeText(activity, R.string.toast_message_unlock_fail, 0).show();
        }
    }
}
