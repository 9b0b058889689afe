/*
 * Supplies the media type of a CacheResponse lazily: it reads the Content-Type header and parses
 * it with OkHttp's MediaType parser, or returns null when the header is absent.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.MediaType;

public final class MediaTypeLazy extends Lambda implements Function0 {
    public final CacheResponse cacheResponse;

    public MediaTypeLazy(CacheResponse cacheResponse) {
        super(0);
        this.cacheResponse = cacheResponse;
    }

    @Override
    public final Object invoke() {
        String str = this.cacheResponse.headers.get("Content-Type");
        if (str == null) {
            return null;
        }
        return MediaType.Companion.parse(str);
    }
}
