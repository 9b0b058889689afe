package com.ixvonix.lib;

import android.os.Bundle;

import java.util.ArrayList;

public final class BundleListConverter {
    /**
     * Keeps list order. Every element must be a Bundle, or the cast throws ClassCastException.
     */
    public static ItemList fromBundles(BundleSerializable.Creator creator, ArrayList list) {
        com.google.common.collect.e.b emptyState = com.google.common.collect.e.c;
        com.google.common.collect.e.a builder = new com.google.common.collect.e.a<>();
        for (int i = 0; i < list.size(); i++) {
            Bundle bundle = (Bundle) list.get(i);
            builder.c(creator.fromBundle(bundle));
        }
        return builder.g();
    }
}
