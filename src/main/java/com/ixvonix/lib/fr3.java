package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.UnlockRewardDialog;

/** The unlock dialog's kind 0: unlock all by an ad (when one may show); kind 1: the remove-ads price (buys remove-ads). */
public final class fr3 implements View.OnClickListener {
    private final UnlockRewardDialog dialog;
    public final int kind;

    public fr3(UnlockRewardDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            dialog.trackClick("unlock_all");
            UnlockRewardDialog.Callback callback = dialog.getCallback();
            // Passing true asks about unlocking all, while er3 passes false for one picture.
            if (callback != null && callback.canShowAd(true)) {
                callback.onAdResult(true);
            }
            dialog.dismissAllowingStateLoss();
        } else {
            // This shares er3's purchase, so both price buttons buy the same item.
            er3.buyRemoveAds(dialog);
        }
    }
}
