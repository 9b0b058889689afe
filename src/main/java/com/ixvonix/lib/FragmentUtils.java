package com.ixvonix.lib;

import androidx.fragment.app.Fragment;

/** Fragment helpers. */
public final class FragmentUtils {
    private FragmentUtils() {
    }

    /** fragment or the nearest of its parents that is a type, else null. */
    public static Object findParent(Class<?> type, Fragment fragment) {
        // Starts with fragment itself, so a fragment that already is a type is returned. A null
        // fragment gives null.
        for (Fragment f = fragment; f != null; f = f.getParentFragment()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }
}
