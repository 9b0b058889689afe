/*
 * Supplies an RxJava scheduler whose workers each run on a new thread from one shared factory.
 * Thread priority comes from the system property "rx2.newthread-priority", defaults to 5 and is
 * clamped to 1 through 10.
 */
package com.ixvonix.lib;

import java.util.concurrent.ThreadFactory;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.NewThreadWorker;
import io.reactivex.internal.schedulers.RxThreadFactory;

public final class NewThreadSchedulerWrapper extends Scheduler {
    /**
     * The clamp keeps any property value within valid thread priorities: 15 becomes 10 and 0
     * becomes 1.
     */
    public static final RxThreadFactory SCHEDULER = new RxThreadFactory(
            "RxNewThreadScheduler", Math.max(1, Math.min(10, Integer.getInteger("rx2.newthread-priority", 5).intValue())), false);
    public final ThreadFactory threadFactory = SCHEDULER;

    @Override
    public final Scheduler.Worker createWorker() {
        // Each call makes a separate worker, but all of them draw threads from the same factory
        // and priority.
        return new NewThreadWorker(threadFactory);
    }
}
