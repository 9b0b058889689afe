/*
 * An Iterable that also reports a Comparator for its elements.
 */
package com.ixvonix.lib;

import java.util.Comparator;

public interface SortedIterable<T> extends Iterable<T> {
    Comparator<? super T> comparator();
}
