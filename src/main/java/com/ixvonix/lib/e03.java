package com.ixvonix.lib;

/**
 * Whether the special (-8) subscript tag is shown on task tiles; a holds the app's setting.
 */
public final class e03 {
    public static final e03 a = new e03();

    /**
     * This starts true, and nothing in this class changes it.
     */
    private boolean enabled = true;

    public boolean a() {
        return enabled;
    }
}
