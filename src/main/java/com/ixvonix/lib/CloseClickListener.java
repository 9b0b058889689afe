/*
 * Closes its DiamondPurchaseDialog on a tap of whichever view it is attached to, using the
 * dialog's plain dismiss.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.DiamondPurchaseDialog;

/** DiamondPurchaseDialog taps: 27 close. */
public final class CloseClickListener implements View.OnClickListener {
    public final DiamondPurchaseDialog dialog;
    public final int kind;

    public CloseClickListener(DiamondPurchaseDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
