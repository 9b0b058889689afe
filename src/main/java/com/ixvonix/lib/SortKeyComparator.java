package com.ixvonix.lib;

import java.util.Comparator;

/**
 * Orders SortEntry objects by sortKey. Any other type throws ClassCastException.
 */
public final class SortKeyComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        SortEntry firstEntry = (SortEntry) first;
        SortEntry secondEntry = (SortEntry) second;
        return ij5.j(firstEntry.sortKey, secondEntry.sortKey);
    }
}
