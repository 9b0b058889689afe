package com.ixvonix.lib;

/** Hears the news page guide's close button. */
public interface NewspageCallback {
    /**
     * Takes nothing, so the implementer must know which guide is closing.
     */
    void onClose();
}
