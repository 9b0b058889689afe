package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.PrincessEventVideoDialog;

/**
 * The princess video dialog's ad (ClickDispatcher 1): once it loads the loading view hides and the
 * ad shows; the dialog closes after the ad. A failed ad only hides the loading view.
 */
public final class VideoDialogAdCallback extends AdLoadManager.Callback {
    public final PrincessEventVideoDialog dialog;
    public final FragmentActivity activity;

    public VideoDialogAdCallback(PrincessEventVideoDialog dialog, FragmentActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Object ad) {
        dialog.loadingView.setVisibility(View.GONE);
        dialog.adLoader.show(activity, this);
    }

    @Override
    public void onRewardFailed(String message) {
        dialog.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onShowFailed(int code, String message) {
        dialog.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onAdClosed() {
        dialog.dismissAllowingStateLoss();
    }
}
