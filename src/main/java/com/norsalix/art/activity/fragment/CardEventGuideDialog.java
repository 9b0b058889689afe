package com.norsalix.art.activity.fragment;

/** The card event's guide; its go button (MultiActionClickListener 7) tells the listener, closes and logs. */
public final class CardEventGuideDialog extends BaseDialogFragment2 {
    /**
     * The host's side of the go button, heard before the dialog closes.
     */
    public interface Listener {
        void onGoClick();
    }

    public Listener listener;
}
