/*
 * Resumes two suspend-function state machines by hand with a caller continuation that records each
 * result. ChunkWriteContinuation appends its source's bytes to its file, then resumes the caller,
 * passing a failure if the write fails. ParseTrackingEventsTagContinuation hands the gathered
 * events to the caller.
 */
package com.ixvonix.lib

import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class SdkContinuationsTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val results = mutableListOf<Result<Any?>>()
    /**
     * Records every result passed on to it, so a test can check that the caller was resumed
     * exactly once and with what.
     */
    private val caller = object : Continuation<Any?> {
        override val context = EmptyCoroutineContext
        override fun resumeWith(result: Result<Any?>) {
            results += result
        }
    }

    @Test
    fun resumedChunkWriteAppendsTheSavedChunkToTheSavedFileThenCompletesTheCaller() {
        val file = folder.newFile("media.part").apply { writeBytes(byteArrayOf(1, 2)) }
        val continuation = ChunkWriteContinuation(ChunkedMediaDownloader(), caller)
        continuation.file = file
        continuation.source = ChunkSource { byteArrayOf(3, 4) }

        // Resuming with success continues from the saved file and source. The file goes from 1, 2
        // to 1, 2, 3, 4, and state returns to 0.
        continuation.resumeWith(Result.success(Unit))
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), file.readBytes())
        assertEquals(listOf(Result.success<Any?>(Unit)), results)
        assertEquals(0, continuation.state)
    }

    @Test
    fun failedChunkWriteFailsTheCaller() {
        val continuation = ChunkWriteContinuation(ChunkedMediaDownloader(), caller)
        // The parent folders do not exist, so the append fails. The caller receives that failure
        // instead of an exception being thrown here.
        continuation.file = File(folder.root, "missing/dir/media.part")
        continuation.source = ChunkSource { byteArrayOf(3) }
        continuation.resumeWith(Result.success(Unit))
        assertEquals(true, results.single().isFailure)
    }

    @Test
    fun resumedTrackingEventsParseAnswersTheGatheredEvents() {
        val continuation = ParseTrackingEventsTagContinuation(caller)
        continuation.events = arrayListOf("start", "complete")
        continuation.resumeWith(Result.success(Unit))
        assertEquals(listOf(Result.success<Any?>(arrayListOf("start", "complete"))), results)
        assertEquals(0, continuation.label)
    }
}
