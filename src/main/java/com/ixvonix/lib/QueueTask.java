/*
 * Holds a downloader, a list of requests and two callbacks. A later run() hands the whole list to
 * Fetch.enqueue in one call, and Fetch reports the queued requests to onEnqueued or a failure to
 * onError.
 */
package com.ixvonix.lib;

import com.tonyodev.fetch2.Fetch;

import java.util.List;

/** Queues requests on the downloader (posted to its handler). */
public final class QueueTask implements Runnable {
    public final Fetch fetch;
    public final ResultCallback onError;
    public final ExecutionTask onEnqueued;
    public final List requests;

    public QueueTask(Fetch fetch, ResultCallback onError, ExecutionTask onEnqueued, List requests) {
        this.fetch = fetch;
        this.onError = onError;
        this.onEnqueued = onEnqueued;
        this.requests = requests;
    }

    @Override
    public void run() {
        fetch.enqueue(requests, onEnqueued, onError);
    }
}
