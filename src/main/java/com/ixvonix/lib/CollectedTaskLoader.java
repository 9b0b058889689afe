package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/** Loading of the ids of the tasks the user has collected. */
public final class CollectedTaskLoader {

    /** Told the collected ids (a Set of task ids) once loaded, or why loading failed. */
    public interface Callback {
        void onError(@NotNull Throwable th);

        void onSuccess(Object result);
    }

    /** The collected ids, kept on the device with the My works collection ("search" prefs, "collected_tasks"). */
    public static void load(Context context, Callback callback) {
        Set<String> ids;
        try {
            // Copied because the set getStringSet returns must not be changed. A value of another
            // type under the key throws ClassCastException, which lands in onError.
            ids = new HashSet<>(context.getSharedPreferences("search", Context.MODE_PRIVATE).getStringSet("collected_tasks", new HashSet<>()));
        } catch (RuntimeException e) {
            callback.onError(e);
            return;
        }
        // Called outside the try, so an exception thrown by the callback is not reported as
        // onError.
        callback.onSuccess(ids);
    }

    /** Adds the task to the collection, or takes it out. */
    public static void setCollected(Context context, String taskId, boolean collected) {
        SharedPreferences prefs = context.getSharedPreferences("search", Context.MODE_PRIVATE);
        // A fresh set is needed: the returned one must not be changed, and putting back that same
        // instance may not be saved.
        Set<String> ids = new HashSet<>(prefs.getStringSet("collected_tasks", new HashSet<>()));
        if (collected) {
            // Adding an id already present, or removing one that is absent, changes nothing.
            ids.add(taskId);
        } else {
            ids.remove(taskId);
        }
        prefs.edit().putStringSet("collected_tasks", ids).apply();
    }
}
