/*
 * Holds the metadata of a cached HTTP response and moves it to and from a line-based text record.
 * One constructor copies the timestamps, whether TLS was used, and the headers from a live OkHttp
 * Response. writeTo writes them as newline-terminated lines, and the BufferedSource constructor
 * reads the same lines back in the same order. Cache-Control and media type are parsed from the
 * headers only on first access.
 */
package com.ixvonix.lib;

import android.graphics.Bitmap;

import java.io.IOException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.Headers;
import okhttp3.Response;

import okio.BufferedSink;
import okio.BufferedSource;

import org.jetbrains.annotations.NotNull;

public final class CacheResponse {
    @NotNull
    public final Lazy cacheControl;
    @NotNull
    public final Lazy contentType;

    public final long receivedResponseAtMillis;

    public final long sentRequestAtMillis;

    public final boolean isTls;

    @NotNull
    public final Headers headers;

    public CacheResponse(@NotNull Response response) {
        // Both lazies are built before headers is assigned, but they read it only when first used,
        // after construction; NONE mode adds no locking, so access from several threads needs
        // outside synchronization.
        this.cacheControl = LazyKt.lazy(LazyThreadSafetyMode.NONE, new CacheControlLazy(this));
        this.contentType = LazyKt.lazy(LazyThreadSafetyMode.NONE, new MediaTypeLazy(this));
        this.sentRequestAtMillis = response.sentRequestAtMillis();
        this.receivedResponseAtMillis = response.receivedResponseAtMillis();
        this.isTls = response.handshake() != null;
        this.headers = response.headers();
    }

    /**
     * Writes one line per field, each ended by byte 10 (a newline): sent time, received time, 1 or
     * 0 for TLS, header count, then one name: value line per header; for example 100, 250, 1, 1,
     * Content-Type: text/html.
     */
    public final void writeTo(@NotNull BufferedSink bufferedSink) throws IOException {
        bufferedSink.writeDecimalLong(this.sentRequestAtMillis).writeByte(10);
        bufferedSink.writeDecimalLong(this.receivedResponseAtMillis).writeByte(10);
        bufferedSink.writeDecimalLong(this.isTls ? 1L : 0L).writeByte(10);
        bufferedSink.writeDecimalLong(this.headers.size()).writeByte(10);
        int size = this.headers.size();
        for (int i = 0; i < size; i++) {
            bufferedSink.writeUtf8(this.headers.name(i)).writeUtf8(": ").writeUtf8(this.headers.value(i)).writeByte(10);
        }
    }

    /**
     * Reads the record from writeTo field by field; a missing newline, a non-numeric count or a
     * header line without a colon fails the whole read.
     */
    public CacheResponse(@NotNull BufferedSource bufferedSource) {
        this.cacheControl = LazyKt.lazy(LazyThreadSafetyMode.NONE, new CacheControlLazy(this));
        this.contentType = LazyKt.lazy(LazyThreadSafetyMode.NONE, new MediaTypeLazy(this));
        try {
            this.sentRequestAtMillis = Long.parseLong(bufferedSource.readUtf8LineStrict());
            this.receivedResponseAtMillis = Long.parseLong(bufferedSource.readUtf8LineStrict());
            // Any positive number means TLS, so 1 or any larger value gives true; zero or negative
            // gives false.
            this.isTls = Integer.parseInt(bufferedSource.readUtf8LineStrict()) > 0;
            int parseInt = Integer.parseInt(bufferedSource.readUtf8LineStrict());
            Headers.Builder builder = new Headers.Builder();
            for (int i = 0; i < parseInt; i++) {
                String readUtf8LineStrict = bufferedSource.readUtf8LineStrict();
                Bitmap.Config[] configs = ImageUtils.validConfigs;
                // Splits at the first colon only, so X-Ratio: 4:3 gives the name X-Ratio and the
                // value " 4:3", and later colons stay in the value.
                int colonIndex = StringsKt.indexOf(readUtf8LineStrict, ':', 0, false);
                boolean z = false;
                if (colonIndex != -1) {
                    z = true;
                }
                if (!z) {
                    throw new IllegalArgumentException(Intrinsics.stringPlus("Unexpected header: ", readUtf8LineStrict).toString());
                }
                String substring = readUtf8LineStrict.substring(0, colonIndex);
                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                // Only the name is trimmed here; the value still holds the space that writeTo put
                // after the colon when it reaches the builder.
                String obj = StringsKt.trim((CharSequence) substring).toString();
                int i2 = colonIndex + 1;
                String substring2 = readUtf8LineStrict.substring(i2);
                Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String).substring(startIndex)");
                // This builder call accepts non-ASCII characters in the value instead of rejecting
                // them.
                builder.addUnsafeNonAscii(obj, substring2);
            }
            this.headers = builder.build();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows the original throwable unchanged, so checked I/O errors pass through undeclared.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
