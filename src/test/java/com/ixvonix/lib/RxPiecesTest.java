/*
 * Checks the disposal rules of DisposalHelper on AtomicReference slots and the threads
 * NewThreadSchedulerWrapper gives its workers. Once a slot holds DISPOSED it stays that way, and
 * any disposable offered to it afterwards is disposed at once. setOnce reports a second set on a
 * live slot to the RxJavaPlugins error handler.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Test;

/** The RxJava 2 pieces: DisposalHelper's rules and the new-thread scheduler. */
public class RxPiecesTest {

    /**
     * setErrorHandler changes a global hook. Resetting after each test keeps one test's handler
     * from catching another's errors.
     */
    @After
    public void resetPlugins() {
        RxJavaPlugins.reset();
    }

    @Test
    public void disposeDisposesTheHeldValueOnceAndMarksTheReference() {
        Disposable held = Disposables.empty();
        AtomicReference<Disposable> reference = new AtomicReference<>(held);
        DisposalHelper.dispose(reference);
        assertTrue(held.isDisposed());
        assertTrue(DisposalHelper.isDisposedOf(reference.get()));
        // Disposing again does nothing, and the slot still holds the DISPOSED marker.
        DisposalHelper.dispose(reference);
        assertSame(DisposalHelper.DISPOSED, reference.get());
    }

    @Test
    public void replaceSwapsWithoutDisposingTheOldAndDisposesTheNewOnceDisposed() {
        Disposable first = Disposables.empty();
        Disposable second = Disposables.empty();
        AtomicReference<Disposable> reference = new AtomicReference<>(first);
        // replace returns true and leaves first undisposed, so disposing the old value stays the
        // caller's job.
        assertTrue(DisposalHelper.replace(reference, second));
        assertSame(second, reference.get());
        assertFalse(first.isDisposed());

        DisposalHelper.dispose(reference);
        Disposable late = Disposables.empty();
        // On a disposed slot replace returns false, disposes the incoming value and keeps
        // DISPOSED.
        assertFalse(DisposalHelper.replace(reference, late));
        assertTrue(late.isDisposed());
        assertSame(DisposalHelper.DISPOSED, reference.get());
    }

    @Test
    public void setOnceSetsOnlyAnEmptyReferenceAndReportsASecondSet() {
        List<Throwable> reported = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(reported::add);
        AtomicReference<Disposable> reference = new AtomicReference<>();
        Disposable first = Disposables.empty();
        assertTrue(DisposalHelper.setOnce(reference, first));

        Disposable second = Disposables.empty();
        // A second set on a live slot keeps first, disposes second and reports one
        // ProtocolViolationException.
        assertFalse(DisposalHelper.setOnce(reference, second));
        assertTrue(second.isDisposed());
        assertSame(first, reference.get());
        assertEquals(1, reported.size());
        assertTrue(reported.get(0) instanceof ProtocolViolationException);

        DisposalHelper.dispose(reference);
        Disposable third = Disposables.empty();
        // A disposed slot refuses third and disposes it but reports nothing, so reported still has
        // one entry.
        assertFalse(DisposalHelper.setOnce(reference, third));
        assertTrue(third.isDisposed());
        assertEquals(1, reported.size());

        NullPointerException npe = assertThrows(NullPointerException.class,
                () -> DisposalHelper.setOnce(new AtomicReference<>(), null));
        // A null disposable is rejected with the message "d is null".
        assertEquals("d is null", npe.getMessage());
    }

    @Test
    public void newThreadSchedulerRunsEachWorkerOnItsOwnNamedThread() throws Exception {
        NewThreadSchedulerWrapper scheduler = new NewThreadSchedulerWrapper();
        Scheduler.Worker one = scheduler.createWorker();
        Scheduler.Worker two = scheduler.createWorker();
        AtomicReference<Thread> first = new AtomicReference<>();
        AtomicReference<Thread> second = new AtomicReference<>();
        // The latch waits up to five seconds for both tasks before their threads are compared.
        CountDownLatch done = new CountDownLatch(2);
        one.schedule(() -> { first.set(Thread.currentThread()); done.countDown(); });
        two.schedule(() -> { second.set(Thread.currentThread()); done.countDown(); });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        one.dispose();
        two.dispose();

        // Each worker runs on its own thread, never the caller's, named with the
        // RxNewThreadScheduler- prefix and at normal priority.
        assertNotSame(first.get(), second.get());
        assertNotSame(Thread.currentThread(), first.get());
        assertTrue(first.get().getName().startsWith("RxNewThreadScheduler-"));
        assertEquals(Thread.NORM_PRIORITY, first.get().getPriority());
    }
}
