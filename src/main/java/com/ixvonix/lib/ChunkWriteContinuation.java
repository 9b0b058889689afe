/*
 * Holds the state of a suspended writeChunkToFile call for one downloader. When the call resumes,
 * invokeSuspend records the outcome, marks state and re-enters writeChunkToFile with this object
 * as its continuation.
 */
package com.ixvonix.lib;

import java.io.File;
import java.io.IOException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.ChunkedMediaDownloaderImpl", f = "ChunkedMediaDownloader.kt", l = {269, 271}, m = "writeChunkToFile")
public final class ChunkWriteContinuation extends ContinuationImpl {
    public File file;
    public ChunkSource source;
    public ChunkedMediaDownloader downloader;
    // The downloader passed back into writeChunkToFile on every resume; it is fixed at
    // construction.
    public final ChunkedMediaDownloader owner;
    public int state;
    public Object result;

    public ChunkWriteContinuation(ChunkedMediaDownloader chunkedMediaDownloader, Continuation<? super ChunkWriteContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = chunkedMediaDownloader;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Only the sign bit of state is set here and the lower bits keep what they held; the two
        // middle arguments of the call are passed as null.
        this.state |= Integer.MIN_VALUE;
        return ChunkedMediaDownloader.writeChunkToFile(this.owner, null, null, this);
    }
}
