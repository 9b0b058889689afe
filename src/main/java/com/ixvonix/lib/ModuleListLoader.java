package com.ixvonix.lib;

/** Loads a page's module list; CACHE_VERSION tells cached lists of an older shape apart. */
public final class ModuleListLoader {
    /**
     * Bump it whenever the cached list's format changes.
     */
    public static final int CACHE_VERSION = 1;
}
