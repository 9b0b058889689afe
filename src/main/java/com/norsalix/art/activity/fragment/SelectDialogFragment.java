package com.norsalix.art.activity.fragment;

/** A dialog with a choice; its cancel button tells the callback and closes it. */
public class SelectDialogFragment extends BaseDialogFragment2 {
    /** Hears the cancel button. */
    public interface Callback {
        void onCancel();
    }

    public Callback callback;
}
