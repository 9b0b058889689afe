/* Stand-in for datatransport's event store internals (private in the served transport-runtime): only the members DispatchingCallback's apply branch calls. */
package com.ixvonix.lib;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/** Keeps no events: each load finds none. */
public class SQLiteEventStore {
    public interface Function {
        Object apply(Object value);
    }

    public interface Config {
        int getLoadBatchSize();
    }

    public Config config;

    /**
     * Ignores db and limit, unlike datatransport's store, which reads up to limit rows.
     */
    public ArrayList<PersistedEvent> loadEvents(SQLiteDatabase db, PaintingItem item, int limit) {
        return new ArrayList<>();
    }

    /** Hands the cursor to the function and closes it. */
    public static Object tryWithCursor(Cursor cursor, Function function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public static final class Metadata {
        public final String key;
        public final String value;

        public Metadata(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
