/*
 * Null-or-empty text check via TextUtils: null or length zero gives true.
 */
package com.ixvonix.lib;

import android.text.TextUtils;

public final class StringUtils {
    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
