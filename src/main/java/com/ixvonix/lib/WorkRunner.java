package com.ixvonix.lib;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs background work one piece at a time, off the main thread. */
public final class WorkRunner {
    /**
     * A single thread runs pieces in submission order, and this class never shuts it down.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void enqueue(Context context, Runnable work) {
        EXECUTOR.execute(work);
    }
}
