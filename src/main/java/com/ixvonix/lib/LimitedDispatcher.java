/*
 * Runs submitted tasks on an underlying dispatcher while capping how many run at once at
 * parallelism. dispatch and dispatchYield queue a task and, if a slot is free, claim it by raising
 * runningWorkers and send a Worker to the underlying dispatcher. Each Worker drains the queue
 * through takeNextTask until it is empty, then gives its slot back. Changes to runningWorkers go
 * through the atomic updater and are rechecked under the lock. Delay calls go to the underlying
 * dispatcher when it implements Delay, otherwise to the default delay.
 */
package com.ixvonix.lib;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.DefaultExecutorKt;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.internal.LockFreeTaskQueue;

public final class LimitedDispatcher extends CoroutineDispatcher implements Delay {
    /**
     * The field name string must match the volatile int declared below, or creating the updater
     * fails.
     */
    public static final AtomicIntegerFieldUpdater RUNNING_WORKERS_UPDATER = AtomicIntegerFieldUpdater.newUpdater(LimitedDispatcher.class, "runningWorkers");

    public final CoroutineDispatcher dispatcher;
    public final Delay delegate;
    /**
     * With 0 no slot is ever claimed and queued tasks never run, so callers must pass at least 1.
     */
    public final int parallelism;
    public final LockFreeTaskQueue<Runnable> queue;
    public final Object lock;
    /**
     * Raised when dispatch claims a slot, lowered only inside takeNextTask.
     */
    private volatile int runningWorkers;

    public LimitedDispatcher(CoroutineDispatcher dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
        Delay delay = dispatcher instanceof Delay ? (Delay) dispatcher : null;
        this.delegate = delay == null ? DefaultExecutorKt.getDefaultDelay() : delay;
        this.queue = new LockFreeTaskQueue<>(false);
        this.lock = new Object();
    }

    /**
     * Called while holding a slot. On an empty queue it releases the slot under the lock and
     * rechecks; if a task arrived meanwhile it takes the slot back and loops, so a task added
     * between the poll and the release is not stranded.
     */
    public final Runnable takeNextTask() {
        while(true) {
            Runnable task = this.queue.removeFirstOrNull();
            if (task != null) {
                return task;
            }

            synchronized(this.lock) {
                RUNNING_WORKERS_UPDATER.decrementAndGet(this);
                if (this.queue.getSize() == 0) {
                    return null;
                }

                RUNNING_WORKERS_UPDATER.incrementAndGet(this);
            }
        }
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        // Queued before the count is read, so either this call sees a free slot or a running
        // worker's takeNextTask sees the task.
        this.queue.addLast(block);
        if (RUNNING_WORKERS_UPDATER.get(this) < this.parallelism) {
            boolean workerAllocated;
            synchronized(this.lock) {
                // Rechecked under the lock so two threads that both saw a free slot cannot push
                // the count past parallelism.
                if (RUNNING_WORKERS_UPDATER.get(this) >= this.parallelism) {
                    return;
                }

                RUNNING_WORKERS_UPDATER.incrementAndGet(this);
                workerAllocated = true;
            }

            if (workerAllocated) {
                // The worker starts with the queue head, not necessarily block; if another worker
                // emptied the queue, takeNextTask has already released the slot and nothing is
                // dispatched.
                block = this.takeNextTask();
                if (block != null) {
                    block = new LimitedDispatcher.Worker(block);
                    this.dispatcher.dispatch(this, block);
                }
            }
        }
    }

    @Override
    public final void dispatchYield(CoroutineContext context, Runnable block) {
        // Same slot logic as dispatch; only the hand-off uses the underlying dispatchYield.
        this.queue.addLast(block);
        if (RUNNING_WORKERS_UPDATER.get(this) < this.parallelism) {
            boolean workerAllocated;
            synchronized(this.lock) {
                if (RUNNING_WORKERS_UPDATER.get(this) >= this.parallelism) {
                    return;
                }

                RUNNING_WORKERS_UPDATER.incrementAndGet(this);
                workerAllocated = true;
            }

            if (workerAllocated) {
                block = this.takeNextTask();
                if (block != null) {
                    block = new LimitedDispatcher.Worker(block);
                    this.dispatcher.dispatchYield(this, block);
                }
            }
        }
    }

    @Override
    public final void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation continuation) {
        // Timing calls go to the delegate chosen in the constructor.
        delegate.scheduleResumeAfterDelay(timeMillis, continuation);
    }

    @Override
    public final Object delay(long timeMillis, Continuation continuation) {
        return delegate.delay(timeMillis, continuation);
    }

    @Override
    public final DisposableHandle invokeOnTimeout(long timeMillis, Runnable block, CoroutineContext context) {
        return this.delegate.invokeOnTimeout(timeMillis, block, context);
    }

    public final class Worker implements Runnable {
        public Runnable currentTask;

        public Worker(Runnable currentTask) {
            this.currentTask = currentTask;
        }

        @Override
        public final void run() {
            int fairnessCounter = 0;

            while(true) {
                try {
                    this.currentTask.run();
                } catch (Throwable e) {
                    // A failing task is reported to the coroutine exception handler and the loop
                    // goes on, so the worker neither ends early nor keeps its slot.
                    CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, e);
                }

                // Null means takeNextTask already released the slot, so the worker just returns.
                Runnable next = takeNextTask();
                if (next == null) {
                    return;
                }
                this.currentTask = next;

                // After 16 tasks in a row, hand the worker back to the underlying dispatcher if it wants to.
                if (++fairnessCounter >= 16 && dispatcher.isDispatchNeeded(LimitedDispatcher.this)) {
                    // The worker re-enters the underlying dispatcher still holding its slot, with
                    // currentTask set to the next task, and its counter restarts at 0 on that run.
                    dispatcher.dispatch(LimitedDispatcher.this, this);
                    return;
                }
            }
        }
    }
}
