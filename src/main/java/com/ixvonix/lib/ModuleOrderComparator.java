package com.ixvonix.lib;

import com.norsalix.art.model.Module;

import java.util.Comparator;

/** Orders a page's modules by their place. */
public final class ModuleOrderComparator<T extends Module> implements Comparator<T> {
    @Override
    public int compare(T a, T b) {
        // Integer.compare avoids subtraction overflow; ascending, with equal orders tied.
        return Integer.compare(a.getOrder(), b.getOrder());
    }
}
