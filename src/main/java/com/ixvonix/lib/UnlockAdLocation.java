package com.ixvonix.lib;

/** Where on a page an unlock ad may show. */
public class UnlockAdLocation {
    public final String location;

    public UnlockAdLocation(String location) {
        this.location = location;
    }
}
