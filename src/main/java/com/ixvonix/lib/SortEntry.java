package com.ixvonix.lib;

/**
 * An entry ordered by its sort key.
 */
public class SortEntry {
    /**
     * Final: an entry's order can change only if the key object itself changes.
     */
    public final Comparable sortKey;

    public SortEntry(Comparable sortKey) {
        this.sortKey = sortKey;
    }
}
