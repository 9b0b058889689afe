/*
 * Turns a list of Bundles into an immutable list by passing each Bundle, in order, through the
 * given creator's fromBundle.
 */
package com.ixvonix.lib;

import android.os.Bundle;

import java.util.ArrayList;

import com.google.android.exoplayer2.Bundleable;
import com.google.common.collect.ImmutableList;

public final class BundleListConverter {
    public static ImmutableList fromBundles(Bundleable.Creator creator, ArrayList list) {
        ImmutableList emptyState = ImmutableList.of();
        ImmutableList.Builder builder = ImmutableList.builder();
        // An empty input yields an empty list; an element that is not a Bundle throws
        // ClassCastException.
        for (int i = 0; i < list.size(); i++) {
            Bundle bundle = (Bundle) list.get(i);
            builder.add(creator.fromBundle(bundle));
        }
        return builder.build();
    }
}
