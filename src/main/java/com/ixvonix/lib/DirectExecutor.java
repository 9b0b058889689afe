/*
 * Runs each task immediately on the caller's thread, so its exceptions reach the caller.
 */
package com.ixvonix.lib;

import java.util.concurrent.Executor;

public enum DirectExecutor implements Executor {
    INSTANCE;

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        runnable.run();
    }
}
