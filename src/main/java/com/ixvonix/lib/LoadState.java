package com.ixvonix.lib;

/** Where a page's load stands. */
public enum LoadState {
    /**
     * Ordinals follow declaration order; add new states at the end to keep them stable.
     */
    LOADING,
    SUCCESS,
    ERROR
}
