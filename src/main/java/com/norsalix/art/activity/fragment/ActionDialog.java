package com.norsalix.art.activity.fragment;

/** A dialog with one action button (ClickDispatcher 3): listener hears the action, then the dialog closes. */
public final class ActionDialog extends BaseDialogFragment2 {
    /**
     * The host's side of the action button, heard before the dialog closes.
     */
    public interface Listener {
        void onAction();
    }

    public Listener listener;
}
