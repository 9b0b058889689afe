/* Stand-in for the Moloco SDK's chunked media downloader (Moloco SDK, not served): writeChunkToFile appends one chunk
 * of the source to the file. Called again with a ChunkWriteContinuation marked as resumed (sign bit of state), it takes
 * the file and source saved in that continuation. */
package com.ixvonix.lib;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ChunkedMediaDownloader {

    public static Object writeChunkToFile(ChunkedMediaDownloader downloader, File file, ChunkSource source, Continuation<?> continuation) {
        if (continuation instanceof ChunkWriteContinuation && (((ChunkWriteContinuation) continuation).state & Integer.MIN_VALUE) != 0) {
            ChunkWriteContinuation resumed = (ChunkWriteContinuation) continuation;
            resumed.state -= Integer.MIN_VALUE;
            file = resumed.file;
            source = resumed.source;
        }
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write(source.readChunk());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Unit.INSTANCE;
    }
}
