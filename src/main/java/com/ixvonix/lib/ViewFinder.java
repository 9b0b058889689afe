package com.ixvonix.lib;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

/** Finds a view by its resource name; null when the layout has no such id. */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static View findByName(Resources resources, String label, Context context, Resources lookup,
                                  String name, String type, View root) {
        // getIdentifier resolves the name in this app's package through lookup, and gives 0 for an
        // unknown name.
        int id = lookup.getIdentifier(name, type, context.getPackageName());
        // 0 is never a valid id, so it maps to null without searching the tree.
        return id == 0 ? null : root.findViewById(id);
    }
}
