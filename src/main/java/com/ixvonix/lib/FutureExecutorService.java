/*
 * An ExecutorService whose Callable submission returns a Guava ListenableFuture, so callers can
 * attach completion listeners instead of blocking on get.
 */
package com.ixvonix.lib;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

import com.google.common.util.concurrent.ListenableFuture;

public interface FutureExecutorService extends ExecutorService {
    public <T> ListenableFuture<T> submit(Callable<T> callable);
}
