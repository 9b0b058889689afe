/*
 * Orders SortEntry objects by sortKey through compareValues, which puts a null key before any
 * non-null key.
 */
package com.ixvonix.lib;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class SortKeyComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        SortEntry firstEntry = (SortEntry) first;
        SortEntry secondEntry = (SortEntry) second;
        return ComparisonsKt.compareValues(firstEntry.sortKey, secondEntry.sortKey);
    }
}
