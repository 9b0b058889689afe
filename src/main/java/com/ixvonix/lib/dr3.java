package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.UnlockRewardDialog;

/** The unlock dialog's kind 0: close (the dialog ends, nothing is unlocked); kind 1: use an ad ticket (the consume animation runs). */
public final class dr3 implements View.OnClickListener {
    private final UnlockRewardDialog dialog;
    public final int kind;

    public dr3(UnlockRewardDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            dialog.trackClick("close");
            dialog.dismissAllowingStateLoss();
            return;
        }
        dialog.trackClick("ad_ticket");
        // Without a ticket the tap is only logged and the animation never starts.
        if (!dialog.getTicketViewModel().hasTicket()) return;
        View ticket = dialog.getClUseAdTicket();
        // Activation marks the ticket button as the starter, and gr3 uses a ticket only when that
        // button is activated.
        if (ticket != null) ticket.setActivated(true);
        dialog.getAnimator().start();
    }
}
