package com.ixvonix.lib;

/** A panel with one action (ClickDispatcher 9): its tap goes to callback. */
public final class ActionPanel {
    public interface Callback {
        void onAction();
    }

    public final Callback callback;

    public ActionPanel(Callback callback) {
        this.callback = callback;
    }
}
