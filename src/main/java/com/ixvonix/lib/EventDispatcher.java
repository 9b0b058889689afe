/*
 * Pairs an EventHandler with a TrackedEvent and, on dispatch, routes the event by its runtime
 * type. A ValueEvent's value field goes to handleValue, a DerivedEvent's getValue() result goes to
 * handleDerived, and any other event is dropped silently. The nested factory builds dispatchers.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EventDispatcher {

    @NotNull
    public final EventHandler handler;

    @NotNull
    public final TrackedEvent event;

    public static final class DispatcherFactory implements EventDispatcherFactory {
        @Override
        @NotNull
        public final EventDispatcher create(@NotNull EventHandler handler, @NotNull TrackedEvent event) {
            return new EventDispatcher(handler, event);
        }

        @Override
        public final boolean equals(@Nullable Object obj) {
            // Equality depends only on type, so all factory instances are equal, consistent with
            // the class-based hashCode.
            return obj instanceof DispatcherFactory;
        }

        @Override
        public final int hashCode() {
            return DispatcherFactory.class.hashCode();
        }
    }

    public EventDispatcher(@NotNull EventHandler handler, @NotNull TrackedEvent event) {
        this.handler = handler;
        this.event = event;
    }

    public final void dispatch() {
        TrackedEvent current = this.event;
        // The ValueEvent check runs first and wins if an event matches both types.
        if (current instanceof ValueEvent) {
            this.handler.handleValue(((ValueEvent) current).value);
        } else if (current instanceof DerivedEvent) {
            this.handler.handleDerived(current.getValue());
        }
    }
}
