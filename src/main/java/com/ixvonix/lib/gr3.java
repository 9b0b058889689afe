/*
 * Drives the unlock dialog's consume animation frame by frame: the done mark fades in while the
 * watch-ad, unlock-all and ad-ticket buttons fade out. The views and two flags live in Kotlin Ref
 * holders shared with whatever built this listener, so the views are looked up once and the
 * end-of-animation work runs once. On the final frame the reward is marked as earned. If the
 * ticket button is activated, as dr3 sets it, one ad ticket is also taken from the stored count.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.app.Application;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.UnlockRewardDialog;

import kotlin.jvm.internal.Ref;

/**
 * The unlock dialog's consume animation (ad ticket, or diamonds: r71 13): the watch / unlock-all / ticket buttons fade out while the
 * done mark fades in; at the end the reward counts as earned, and a ticket is used when the ticket button
 * started it.
 */
public final class gr3 implements ValueAnimator.AnimatorUpdateListener {
    private final Ref.ObjectRef<Object> ivLoadingDone;
    private final Ref.ObjectRef<Object> clWatchAd;
    private final UnlockRewardDialog dialog;
    private final Ref.ObjectRef<Object> clUnlockAll;
    private final Ref.ObjectRef<Object> clUseAdTicket;
    private final Ref.BooleanRef usedAdTicket;
    private final Ref.BooleanRef isRewardSuccess;

    public gr3(Ref.ObjectRef<Object> ivLoadingDone, Ref.ObjectRef<Object> clWatchAd, UnlockRewardDialog dialog,
               Ref.ObjectRef<Object> clUnlockAll, Ref.ObjectRef<Object> clUseAdTicket, Ref.BooleanRef usedAdTicket,
               Ref.BooleanRef isRewardSuccess) {
        this.ivLoadingDone = ivLoadingDone;
        this.clWatchAd = clWatchAd;
        this.dialog = dialog;
        this.clUnlockAll = clUnlockAll;
        this.clUseAdTicket = clUseAdTicket;
        this.usedAdTicket = usedAdTicket;
        this.isRewardSuccess = isRewardSuccess;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The first frame fills all four holders together from the dialog and later frames reuse
        // them. The lookups repeat on every frame only while getIvLoadingDone gives null.
        if (ivLoadingDone.element == null) {
            ivLoadingDone.element = dialog.getIvLoadingDone();
            clWatchAd.element = dialog.getClWatchAd();
            clUnlockAll.element = dialog.getClUnlockAll();
            clUseAdTicket.element = dialog.getClUseAdTicket();
        }
        // The fraction runs from 0 to 1. For example, at 0.25 the done mark is at alpha 0.25 and
        // each button at 0.75.
        float fraction = animation.getAnimatedFraction();
        setAlpha(ivLoadingDone.element, fraction);
        setAlpha(clWatchAd.element, 1 - fraction);
        setAlpha(clUnlockAll.element, 1 - fraction);
        setAlpha(clUseAdTicket.element, 1 - fraction);
        // isRewardSuccess makes the end work run at most once, even if more than one frame reports
        // a fraction of 1.
        if (fraction >= 1F && !isRewardSuccess.element) {
            isRewardSuccess.element = true;
            Object ticket = clUseAdTicket.element;
            // Only an activated ticket button costs a ticket, and usedAdTicket stops the count
            // from dropping twice.
            if (ticket instanceof View && ((View) ticket).isActivated() && !usedAdTicket.element) {
                usedAdTicket.element = true;
                FragmentActivity activity = dialog.getActivity();
                // Both flags are already set at this point, so a dialog with no activity finishes
                // the reward without changing the count.
                if (activity == null) return;
                Application app = activity.getApplication();
                // Reads the count stored under AdTicketViewModel.PREF_AD_TICKET_COUNT and writes
                // it back one lower, e.g. 3 becomes 2.
                PrefsUtils.putInt(app, PrefsUtils.getInt(app, 0, AdTicketViewModel.PREF_AD_TICKET_COUNT) - 1, AdTicketViewModel.PREF_AD_TICKET_COUNT);
            }
        }
    }

    /**
     * The holders are typed Object, so a null or any value that is not a View is skipped.
     */
    private static void setAlpha(Object view, float alpha) {
        if (view instanceof View) {
            ((View) view).setAlpha(alpha);
        }
    }
}
