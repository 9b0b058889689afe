/*
 * Checks EventDispatcher.DispatcherFactory. create pairs an EventHandler with an event, and
 * dispatch calls handleValue for a ValueEvent and handleDerived for a DerivedEvent. An object that
 * is both kinds goes to handleValue only. An event of neither kind calls nothing. Any two
 * factories are equal and share a hash code.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class EventDispatcherTest {
    private final List<String> calls = new ArrayList<>();
    private final EventHandler handler = new EventHandler() {
        @Override
        public void handleValue(Object value) {
            calls.add("value " + value);
        }

        @Override
        public void handleDerived(Object value) {
            calls.add("derived " + value);
        }
    };

    /**
     * Both a ValueEvent and a DerivedEvent, to show which handler wins when an event is both.
     */
    private static final class Both extends ValueEvent implements DerivedEvent {
        Both(Object value) {
            super(value);
        }
    }

    @Test
    public void factoryDispatchesEachEventKindToItsHandler() {
        EventDispatcher.DispatcherFactory factory = new EventDispatcher.DispatcherFactory();
        factory.create(handler, new ValueEvent(7)).dispatch();
        factory.create(handler, (DerivedEvent) () -> "sum").dispatch();
        factory.create(handler, new Both("x")).dispatch();
        factory.create(handler, () -> "other").dispatch();
        // The last lambda, not cast to DerivedEvent, adds no entry, so only three calls are
        // recorded.
        assertEquals(List.of("value 7", "derived sum", "value x"), calls);
    }

    @Test
    public void factoriesAreAllEqual() {
        EventDispatcher.DispatcherFactory a = new EventDispatcher.DispatcherFactory();
        EventDispatcher.DispatcherFactory b = new EventDispatcher.DispatcherFactory();
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        // Equality holds only between factories, not with an unrelated object.
        assertNotEquals(a, new Object());
    }
}
