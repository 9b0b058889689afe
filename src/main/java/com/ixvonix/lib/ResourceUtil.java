package com.ixvonix.lib;

import android.content.res.Resources;

public final class ResourceUtil {
    /** The id of a resource looked up by name, 0 when there is none. */
    public static int getIdentifier(Resources resources, String name, String type, String packageName) {
        // name is the bare resource name; type is e.g. "drawable"; packageName names the package
        // that holds it.
        return resources.getIdentifier(name, type, packageName);
    }
}
