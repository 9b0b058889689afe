/*
 * Handles the confirm tap of a DiamondPurchaseDialog: the dialog's listener, when one is set,
 * hears the confirm first, and the dialog closes whether or not a listener is set.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.DiamondPurchaseDialog;

/** DiamondPurchaseDialog taps: 25 confirm: tells the listener, then closes. */
public final class ConfirmClickListener implements View.OnClickListener {
    public final DiamondPurchaseDialog dialog;
    public final int kind;

    public ConfirmClickListener(DiamondPurchaseDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (dialog.listener != null) {
            dialog.listener.onConfirm();
        }
        // Runs after the listener check with no condition of its own, so every tap closes the
        // dialog.
        dialog.dismiss();
    }
}
