/*
 * Wraps another stream and passes reads, skips and close straight through, while available()
 * reports a fixed large count until any read signals end of stream, after which it reports 0.
 */
package com.ixvonix.lib;

import java.io.IOException;
import java.io.InputStream;

import org.jetbrains.annotations.NotNull;

public final class BoundedInputStream extends InputStream {
    @NotNull
    public final InputStream inputStream;
    /**
     * Not decreased by reads or skips; only the three read methods change it, and only to 0.
     */
    public int available;

    public BoundedInputStream(@NotNull InputStream inputStream) {
        this.inputStream = inputStream;
        this.available = 1073741824;
    }

    @Override
    public final int available() {
        return this.available;
    }

    @Override
    public final void close() throws IOException {
        this.inputStream.close();
    }

    @Override
    public final int read() throws IOException {
        int read = this.inputStream.read();
        if (read == -1) {
            this.available = 0;
        }
        return read;
    }

    @Override
    public final long skip(long count) throws IOException {
        // Skipping past the end does not zero available; only a read that returns -1 does.
        return this.inputStream.skip(count);
    }

    @Override
    public final int read(@NotNull byte[] buffer) throws IOException {
        int read = this.inputStream.read(buffer);
        if (read == -1) {
            this.available = 0;
        }
        return read;
    }

    @Override
    public final int read(@NotNull byte[] buffer, int offset, int length) throws IOException {
        int read = this.inputStream.read(buffer, offset, length);
        if (read == -1) {
            this.available = 0;
        }
        return read;
    }
}
