/*
 * Builds a one-entry Bundle, such as the analytics parameters ClickListener logs.
 */
package com.ixvonix.lib;

import android.os.Bundle;

public final class BundleUtils {
    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
