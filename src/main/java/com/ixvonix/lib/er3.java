package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.UnlockRewardDialog;

/** The unlock dialog's kind 0: watch an ad for this picture (when one may show); kind 1: buy remove-ads. */
public final class er3 implements View.OnClickListener {
    private final UnlockRewardDialog dialog;
    public final int kind;

    public er3(UnlockRewardDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            dialog.trackClick("video");
            UnlockRewardDialog.Callback callback = dialog.getCallback();
            // Passing false asks about this one picture, while fr3's unlock-all passes true.
            if (callback != null && callback.canShowAd(false)) {
                callback.onAdResult(true);
            }
            // The dialog is dismissed whether or not an ad could show, so a refused ad just closes
            // it.
            dialog.dismissAllowingStateLoss();
        } else {
            buyRemoveAds(dialog);
        }
    }

    /** The remove-ads purchase (5.99usd_removeads, the offered price). */
    static void buyRemoveAds(UnlockRewardDialog dialog) {
        FragmentActivity activity = dialog.getActivity();
        // For a detached dialog, nothing is logged or bought.
        if (activity == null) return;
        dialog.trackClick("remove_ad");
        // "inapp" buys a one-time item, not a subscription.
        dialog.getBillingViewModel().purchase(activity, "5.99usd_removeads", "inapp");
    }
}
