package com.ixvonix.lib;

/** A task unlock in progress. */
public final class Unlocker {
    private Unlocker() {
    }

    public interface Callback {
        /** The task is unlocked. */
        void complete();

        /** The work behind the unlock failed (the saved-game upload branch reports it here). */
        default void onError(Throwable error) {
        }
    }
}
