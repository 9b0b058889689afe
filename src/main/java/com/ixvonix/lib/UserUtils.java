package com.ixvonix.lib;

/** Which page the user is on now. */
public final class UserUtils {
    /** The key of the page in front, null when none. */
    public static String activePageKey;

    public static boolean isActive(String pageKey) {
        return pageKey != null && pageKey.equals(activePageKey);
    }
}
