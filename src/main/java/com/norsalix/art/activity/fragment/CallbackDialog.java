package com.norsalix.art.activity.fragment;

/** A dialog whose positive button (OnClickDispatcher 4) tells its callback and closes it. */
public class CallbackDialog extends BaseDialogFragment2 {
    /**
     * The host's side of the positive button, heard before the dialog closes.
     */
    public interface Callback {
        void onPositiveClick();
    }

    public Callback callback;
}
