package com.ixvonix.lib;

import com.tonyodev.fetch2.Fetch;

/** Passes each queued request on to the callback that waits for it (kind 3: the app's enqueue callback). */
public final class ExecutionTask implements ResultCallback {
    public final int kind;
    public final Fetch fetch;
    public final ResultCallback onError;
    public final ResultCallback callback;

    public ExecutionTask(int kind, Fetch fetch, ResultCallback onError, ResultCallback callback) {
        this.kind = kind;
        this.fetch = fetch;
        this.onError = onError;
        this.callback = callback;
    }

    @Override
    public void call(Object result) {
        // Passes the result on unchanged to the waiting callback.
        callback.call(result);
    }
}
