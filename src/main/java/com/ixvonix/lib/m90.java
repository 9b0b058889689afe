package com.ixvonix.lib;

/**
 * The app's flavour checks. This build is the plain flavour, so none of the other flavours'
 * looks (coloured search titles, hidden progress labels, no long press) apply.
 */
public final class m90 {
    private m90() {
    }

    /**
     * All five return a constant false, so any branch gated on them never runs in this build.
     */
    public static boolean C() {
        return false;
    }

    public static boolean I() {
        return false;
    }

    public static boolean R() {
        return false;
    }

    public static boolean W() {
        return false;
    }

    public static boolean k() {
        return false;
    }
}
