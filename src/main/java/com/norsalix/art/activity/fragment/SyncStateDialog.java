package com.norsalix.art.activity.fragment;

/** The sync state dialog; its callback clears the state. */
public final class SyncStateDialog {
    public interface Callback {
        /**
         * Called once the sync state has been cleared.
         */
        void onStateCleared();
    }
}
