package com.ixvonix.lib;

/** Whether this build shows ads. */
public final class AdSwitch {
    public static boolean enabled = true;

    private AdSwitch() {
    }
}
