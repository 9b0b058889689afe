package com.norsalix.art.view;

/** The action list; choosing an item (OnClickDispatcher 24) tells the listener. */
public final class ActionListAdapter {
    public interface Listener {
        void onItemSelected();
    }

    /**
     * Never instantiated: the class only holds the Listener type.
     */
    private ActionListAdapter() {
    }
}
