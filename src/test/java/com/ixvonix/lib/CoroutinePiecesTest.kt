/*
 * Drives the library's coroutine building blocks against real kotlinx-coroutines types. The blocks
 * are a dispatcher that caps parallelism, a continuation that may resume its caller once, context
 * joining, element lookup by key, a take-while flow collector and a collector that emits a single
 * null. The file-level suppression lets these tests reach internal declarations such as
 * AbortFlowException and its owner. Where a full coroutine would hide the step under test, a
 * hand-made Continuation stands in for the suspended caller and the piece is called directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ixvonix.lib

import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The kotlinx-coroutines pieces in com.ixvonix.lib, joined on the real coroutine classes. */
@RunWith(RobolectricTestRunner::class)
class CoroutinePiecesTest {

    @Test
    fun limitedDispatcherNeverRunsMoreThanItsParallelismAtOnce() {
        val pool = Executors.newFixedThreadPool(4)
        // The pool has four threads but the limit is two, so any overlap above two would have to
        // come from the dispatcher letting it through.
        val limited = LimitedDispatcher(pool.asCoroutineDispatcher(), 2)
        val running = AtomicInteger()
        val most = AtomicInteger()
        val done = AtomicInteger()
        // runBlocking returns only after all twelve launched children finish, so the counters
        // below are final.
        runBlocking {
            repeat(12) {
                launch(limited) {
                    // most keeps the largest running count seen: accumulateAndGet applies maxOf to
                    // the old maximum and the new count.
                    most.accumulateAndGet(running.incrementAndGet(), ::maxOf)
                    // The sleep holds each block long enough for others to start, so with twelve
                    // blocks the peak really reaches the limit of two.
                    Thread.sleep(20)
                    running.decrementAndGet()
                    done.incrementAndGet()
                }
            }
        }
        pool.shutdown()
        assertEquals(12, done.get())
        assertEquals(2, most.get())
    }

    @Test
    fun limitedDispatcherReportsAFailingBlockAndRunsTheNext() {
        val reported = AtomicReference<Throwable>()
        // Each pool thread records any exception that escapes a block, which is where a failing
        // block is expected to surface.
        val pool = Executors.newSingleThreadExecutor { r ->
            Thread(r).apply { setUncaughtExceptionHandler { _, e -> reported.set(e) } }
        }
        val limited = LimitedDispatcher(pool.asCoroutineDispatcher(), 1)
        val ran = CountDownLatch(1)
        // Dispatching plain Runnables directly, without coroutines, isolates how the dispatcher
        // treats a throwing block.
        limited.dispatch(EmptyCoroutineContext, Runnable { throw IllegalStateException("boom") })
        limited.dispatch(EmptyCoroutineContext, Runnable { ran.countDown() })
        // The second block still runs within five seconds, so a failure does not stop the
        // dispatcher from draining its queue.
        assertTrue(ran.await(5, TimeUnit.SECONDS))
        pool.shutdown()
        assertEquals("boom", reported.get().message)
    }

    /**
     * Records whatever result the continuation under test passes on, so a null result means the
     * caller was never resumed.
     */
    private class Caller : Continuation<Any?> {
        var result: Result<Any?>? = null
        override val context: CoroutineContext = EmptyCoroutineContext
        override fun resumeWith(result: Result<Any?>) {
            this.result = result
        }
    }

    @Test
    fun resumeOnceContinuationHandsTheResultToTheSuspendedCaller() {
        val caller = Caller()
        val coroutine = ResumeOnceContinuation<Any?>(caller, EmptyCoroutineContext)
        // The decision is set to 1 through its updater before resuming. With that setup,
        // resumeWith hands the result on to the caller. The early-resume test below shows that
        // without it the caller is left untouched.
        ResumeOnceContinuation.decisionUpdater.set(coroutine, 1)
        coroutine.resumeWith(Result.success("done"))
        assertEquals(Result.success("done"), caller.result)
    }

    @Test
    fun resumeOnceContinuationHandsAFailureToTheSuspendedCaller() {
        val caller = Caller()
        val coroutine = ResumeOnceContinuation<Any?>(caller, EmptyCoroutineContext)
        ResumeOnceContinuation.decisionUpdater.set(coroutine, 1)
        coroutine.resumeWith(Result.failure(IOException("lost")))
        val failure = caller.result!!.exceptionOrNull()
        assertTrue(failure is IOException)
        assertEquals("lost", failure!!.message)
    }

    @Test
    fun resumeOnceContinuationResumedBeforeSuspendingLeavesTheCallerAndRefusesASecondResume() {
        val caller = Caller()
        val coroutine = ResumeOnceContinuation<Any?>(caller, EmptyCoroutineContext)
        // With the decision untouched, afterResume keeps the value without resuming the caller. A
        // second call throws "Already resumed".
        coroutine.afterResume("early")
        assertNull(caller.result)
        val e = assertThrows(IllegalStateException::class.java) { coroutine.afterResume("again") }
        assertEquals("Already resumed", e.message)
    }

    @Test
    fun plusContextsReplacesTheSameKeyAndKeepsTheInterceptorOutermost() {
        val dispatcher = Dispatchers.Unconfined
        val job = Job()
        // Joining name "b" onto dispatcher + name "a" + job replaces "a" with "b" in place. The
        // fold then visits the job, then "b", and the dispatcher last.
        val joined = CoroutineContext2.CoroutineContextOps.plusContexts(dispatcher + CoroutineName("a") + job, CoroutineName("b"))
        val order = joined.fold(listOf<CoroutineContext.Element>()) { acc, element -> acc + element }
        assertEquals(listOf(job, CoroutineName("b"), dispatcher), order)
        // Adding EmptyCoroutineContext returns the very same context object rather than a copy.
        assertSame(joined, CoroutineContext2.CoroutineContextOps.plusContexts(joined, EmptyCoroutineContext))
        // Even with only two elements, the dispatcher still comes last in fold order.
        assertEquals(listOf(CoroutineName("b"), dispatcher),
            CoroutineContext2.CoroutineContextOps.plusContexts(dispatcher, CoroutineName("b")).fold(listOf<CoroutineContext.Element>()) { acc, e -> acc + e })
    }

    @Test
    fun anElementFindsAndRemovesOnlyItsOwnKey() {
        val name = CoroutineName("a")
        // getElement gives back the element itself for its own key and null for any other key.
        // removeKey gives EmptyCoroutineContext for its own key and the unchanged element for any
        // other key.
        assertSame(name, CoroutineContext2.Element.ElementOps.getElement(name, CoroutineName))
        assertNull(CoroutineContext2.Element.ElementOps.getElement(name, Job))
        assertSame(EmptyCoroutineContext, CoroutineContext2.Element.ElementOps.removeKey(name, CoroutineName))
        assertSame(name, CoroutineContext2.Element.ElementOps.removeKey(name, Job))
    }

    @Test
    fun takeWhileCollectorPassesValuesUntilThePredicateFailsAndStopsTheUpstream() = runBlocking {
        var afterStop = false
        val upstream = flow {
            emit(1); emit(2); emit(3)
            // afterStop stays false, so the collector cancels the upstream when it meets 3 instead
            // of reading on; 3 itself is not passed downstream.
            afterStop = true
            emit(1)
        }
        assertEquals(listOf(1, 2), TakeWhileCollector({ it < 3 }, upstream).toList())
        assertEquals(false, afterStop)
        assertEquals(listOf(1, 2, 3), TakeWhileCollector<Int>({ true }, flowOf(1, 2, 3)).toList())
    }

    @Test
    fun takeWhileCollectorRethrowsAnotherCollectorsAbortAndPredicateErrors() {
        val other = Any()
        // An abort thrown by a different collector, here owned by other, is rethrown with its
        // owner unchanged rather than being taken as this collector's own stop.
        val abort = assertThrows(AbortFlowException::class.java) {
            runBlocking {
                TakeWhileCollector<Int>({ true }, flowOf(1)).collect(FlowCollector { throw AbortFlowException(other) })
            }
        }
        assertSame(other, abort.owner)
        val error = assertThrows(IllegalArgumentException::class.java) {
            // An exception from the predicate itself reaches the caller as is.
            runBlocking { TakeWhileCollector<Int>({ throw IllegalArgumentException("bad") }, flowOf(1)).toList() }
        }
        assertEquals("bad", error.message)
    }

    @Test
    fun lifecycleResumedCollectorEmitsExactlyOneNull() = runBlocking {
        // Wrapping the collector in a flow shows it emits one null and then completes.
        assertEquals(listOf<Any?>(null), flow<Any?> { lifecycleResumedCollector(this) }.toList())
    }
}
