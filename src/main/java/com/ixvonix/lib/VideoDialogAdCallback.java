package com.ixvonix.lib;

import android.app.Activity;
import android.view.View;

import com.norsalix.art.activity.fragment.PrincessEventVideoDialog;

/** The princess video dialog's ad (ClickDispatcher 1): the loading view hides once the ad answers; the dialog closes after the ad. */
public final class VideoDialogAdCallback extends AdLoader.AdCallbackBase {
    public final PrincessEventVideoDialog dialog;
    public final Activity activity;

    public VideoDialogAdCallback(PrincessEventVideoDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onAdSuccess(Object data) {
        dialog.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onAdFailed(String error) {
        dialog.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onPaintingTaskDone() {
        dialog.dismissAllowingStateLoss();
    }
}
