package com.ixvonix.lib;

/** A badge's detail: the hints its reward gives. */
public final class BadgeDetailInfo {
    /**
     * The number of hints the badge's reward gives; fixed once constructed.
     */
    public final int hintCount;

    public BadgeDetailInfo(int hintCount) {
        this.hintCount = hintCount;
    }
}
