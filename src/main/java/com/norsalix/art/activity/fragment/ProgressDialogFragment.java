package com.norsalix.art.activity.fragment;

/** A dialog with a progress message; its button tells the callback and closes it. */
public class ProgressDialogFragment extends BaseDialogFragment2 {
    /** Hears the button. */
    public interface Callback {
        void onButtonClick();
    }

    /**
     * A plain field: the system does not restore it when it recreates the fragment, so the opener
     * sets it again after that.
     */
    public Callback callback;
}
