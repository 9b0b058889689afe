package com.ixvonix.lib;

/** Told when a task may be unlocked. */
public final class Observers {
    private Observers() {
    }

    public interface Observer {
        /**
         * Receives the unlock callback itself, not a yes-or-no answer.
         */
        void onResult(Unlocker.Callback callback);
    }
}
