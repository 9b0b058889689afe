package com.ixvonix.lib;

/** Reads the extras the app's screens are started with. */
public final class IntentUtils {
    /** The show reason, "" when none was given. */
    public static String getReason(String showReason) {
        // Callers can use the result without a null check.
        return showReason == null ? "" : showReason;
    }
}
