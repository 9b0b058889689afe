package com.ixvonix.lib;

import okhttp3.CacheControl;

public final class CacheControlLazy extends BaseLambda implements NoArgFunction {
    public final CacheResponse cacheResponse;

    public CacheControlLazy(CacheResponse cacheResponse) {
        super(0);
        this.cacheResponse = cacheResponse;
    }

    /**
     * Parsed from the stored headers on the first read of cacheControl, not in the constructor.
     */
    @Override
    public final Object invoke() {
        return CacheControl.Companion.parse(this.cacheResponse.headers);
    }
}
