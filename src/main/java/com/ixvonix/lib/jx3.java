package com.ixvonix.lib;

/**
 * A display mode of the search list; b is the number of header rows before the task rows. Modes
 * are told apart by identity, so two modes with the same b stay distinct.
 */
public final class jx3 {
    /**
     * With b = 1, adapter position 3 is task index 2.
     */
    public final int b;

    public jx3(int b) {
        this.b = b;
    }
}
