package com.ixvonix.lib;

import android.os.Handler;
import android.os.Looper;

/** Runs search result updates: posted to the main thread, or at once. */
public final class SearchDispatcher {
    public static final SearchDispatcher INSTANCE = new SearchDispatcher();
    /**
     * Bound to the main looper once, when the class loads.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private SearchDispatcher() {
    }

    /**
     * True queues the task on the main thread. False runs it at once on the caller's thread.
     */
    public static void dispatch(boolean post, Runnable task) {
        if (post) {
            MAIN.post(task);
        } else {
            task.run();
        }
    }
}
