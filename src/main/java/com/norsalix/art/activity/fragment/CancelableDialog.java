package com.norsalix.art.activity.fragment;

/** A dialog with a cancel button (ClickActionListener 26): listener hears the cancel, then the dialog closes. */
public final class CancelableDialog extends BaseDialogFragment2 {
    public static final int DEFAULT_STYLE = 0;

    /**
     * The host's side of the cancel button, heard before the dialog closes.
     */
    public interface Listener {
        void onCancel();
    }

    public Listener listener;
}
