package com.ixvonix.lib;

/** A task unlock in progress. */
public final class Unlocker {
    private Unlocker() {
    }

    public interface Callback {
        /** The task is unlocked. */
        void complete();
    }
}
