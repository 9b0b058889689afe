package com.norsalix.art.activity.fragment;

/** The racing event's dialog: the gift variant offers to colour the gift, the other only continues (OnClickDispatcher 2). */
public final class RacingEventDialog extends BaseDialogFragment2 {
    public interface Listener {
        void onColorClick();
    }

    /**
     * Chooses the variant; false gives the continue-only dialog.
     */
    public boolean isGift;
    public Listener listener;
}
