/*
 * Each test drives one helper directly and checks its observable contract. The contracts are which
 * thread runs a task, how a wrapping stream reports availability, ordering with null keys, a JSON
 * round trip, and merging ktor string values into a preferences holder.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import io.ktor.util.StringValuesBuilderImpl;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.json.Json;

import org.junit.Test;

/** Library pieces that need no Android: executor, stream, comparator, serializer, ktor lambda. */
public class PlainPiecesTest {

    @Test
    public void directExecutorRunsTheTaskOnTheCallingThreadBeforeReturning() {
        AtomicReference<Thread> ranOn = new AtomicReference<>();
        DirectExecutor.INSTANCE.execute(() -> ranOn.set(Thread.currentThread()));
        assertSame(Thread.currentThread(), ranOn.get());
    }

    @Test
    public void boundedInputStreamReportsALargeAvailableUntilEndOfStreamThenZero() throws IOException {
        AtomicBoolean closed = new AtomicBoolean();
        // The wrapper overrides close only to record that BoundedInputStream passes close through
        // to the stream it wraps.
        BoundedInputStream in = new BoundedInputStream(new FilterInputStream(new ByteArrayInputStream(new byte[] {1, 2, 3, 4})) {
            @Override
            public void close() {
                closed.set(true);
            }
        });
        // Before end of stream, available reports 1 << 30 however many bytes remain.
        assertEquals(1 << 30, in.available());
        assertEquals(1, in.read());
        assertEquals(1, in.skip(1));
        byte[] buffer = new byte[8];
        assertEquals(2, in.read(buffer, 0, 8));
        assertEquals(1 << 30, in.available());
        // All four bytes are used up (one read, one skipped, two read into the buffer), so skip
        // finds nothing. available stays large because no read has yet returned end of stream.
        assertEquals(0, in.skip(5));
        assertEquals(1 << 30, in.available());
        assertEquals(-1, in.read(buffer));
        // Once a read has returned -1, available reports 0.
        assertEquals(0, in.available());
        in.close();
        assertTrue(closed.get());
    }

    @Test
    public void sortKeyComparatorOrdersEntriesBySortKeyNullsFirst() {
        SortEntry b = new SortEntry("b");
        SortEntry a = new SortEntry("a");
        SortEntry none = new SortEntry(null);
        List<SortEntry> entries = new ArrayList<>(Arrays.asList(b, none, a));
        // A null key sorts before any string key, so [b, none, a] becomes [none, a, b].
        entries.sort(new SortKeyComparator<SortEntry>());
        assertEquals(Arrays.asList(none, a, b), entries);
        // Comparing a plain String with a SortEntry fails with ClassCastException.
        assertThrows(ClassCastException.class, () -> new SortKeyComparator<>().compare("a", a));
    }

    @Test
    public void booleanArraySerializerWritesAndReadsBackABooleanArray() {
        boolean[] values = {true, false, true};
        String json = Json.Default.encodeToString(BooleanArraySerializer.INSTANCE, values);
        assertEquals("[true,false,true]", json);
        assertArrayEquals(values, (boolean[]) Json.Default.decodeFromString(BooleanArraySerializer.INSTANCE, json));
        // An empty JSON array decodes to an empty array, and a non-boolean element fails with
        // SerializationException.
        assertArrayEquals(new boolean[0], (boolean[]) Json.Default.decodeFromString(BooleanArraySerializer.INSTANCE, "[]"));
        assertThrows(SerializationException.class, () -> Json.Default.decodeFromString(BooleanArraySerializer.INSTANCE, "[true,\"x\"]"));
    }

    @Test
    public void appendEntriesFunctionAppendsEachNamedListToThePreferences() {
        KeyValuePreferences preferences = new KeyValuePreferences();
        preferences.entries.append("color", "red");
        StringValuesBuilderImpl incoming = new StringValuesBuilderImpl(false, 8);
        incoming.append("color", "blue");
        incoming.append("size", "small");
        // Each named list in incoming is appended after the values already stored under that name,
        // so color keeps red before blue.
        incoming.build().forEach(new AppendEntriesFunction(preferences));
        assertEquals(Arrays.asList("red", "blue"), preferences.entries.getAll("color"));
        assertEquals(Arrays.asList("small"), preferences.entries.getAll("size"));
        // A null name throws NullPointerException.
        assertThrows(NullPointerException.class, () -> new AppendEntriesFunction(preferences).invoke(null, Arrays.asList("x")));
    }
}
