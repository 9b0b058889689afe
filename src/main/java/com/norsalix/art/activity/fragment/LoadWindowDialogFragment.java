package com.norsalix.art.activity.fragment;

/** The painting page's loading window; its cancel button tells the listener. */
public class LoadWindowDialogFragment extends BaseDialogFragment2 {
    /** Hears the cancel button. */
    public interface Listener {
        void onCancelClick();
    }

    /**
     * Told when cancel is tapped. It may be null until it is assigned.
     */
    public Listener listener;
}
