package com.ixvonix.lib;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs short jobs (downloads, saves) off the main thread, one after another. */
public final class BackgroundTasks {
    /**
     * A single thread runs jobs in submission order, so one slow job delays every later one.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private BackgroundTasks() {
    }

    public static void launch(Runnable job) {
        EXECUTOR.execute(job);
    }
}
