/*
 * Writes the events currently held by EventQueue to EventStore, then replaces EventQueue.events
 * with a new EventCollection so the same events are not persisted again. Each step runs behind
 * CrashShieldHandler, which skips the work for a flagged object and sends any throwable to its
 * handler.
 */
package com.ixvonix.lib;

public final class CacheInitializer implements Runnable {

    @Override
    public final void run() {
        if(CrashShieldHandler.isObjectCrashing(this)) return;
        try {
            EventStore.persist(EventQueue.getEvents());

            final EventCollection freshCollection = new EventCollection(0);
            // If EventQueue is flagged, the old collection stays in place even though its events
            // were already persisted.
            if (!CrashShieldHandler.isObjectCrashing(EventQueue.class)) {
                try {
                    EventQueue.events = freshCollection;
                    return;
                } catch (Throwable ex) {
                    CrashShieldHandler.handleThrowable(EventQueue.class, ex);
                }
            }
            return;
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(this, th);
        }
    }
}
