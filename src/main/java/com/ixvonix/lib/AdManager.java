package com.ixvonix.lib;

/** The app's ad manager; its switches are in AdSwitch. */
public final class AdManager {
    public static final AdManager companion = new AdManager();

    private AdManager() {
    }
}
