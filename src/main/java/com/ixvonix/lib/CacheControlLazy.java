/*
 * Supplies the cache-control value of a CacheResponse lazily: on its first invoke it parses that
 * response's headers with OkHttp's CacheControl parser.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.CacheControl;

public final class CacheControlLazy extends Lambda implements Function0 {
    public final CacheResponse cacheResponse;

    public CacheControlLazy(CacheResponse cacheResponse) {
        super(0);
        this.cacheResponse = cacheResponse;
    }

    @Override
    public final Object invoke() {
        return CacheControl.Companion.parse(this.cacheResponse.headers);
    }
}
