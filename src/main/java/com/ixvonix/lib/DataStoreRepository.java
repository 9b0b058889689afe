/*
 * Adapts a DataStoreService to the DataStore interface by forwarding both calls with the caller's
 * continuation. load returns the service's result unchanged, while save keeps only the suspension
 * marker and otherwise reports Unit.
 */
package com.ixvonix.lib;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DataStoreRepository implements DataStore {
    @NotNull
    public final DataStoreService dataStoreService;

    public DataStoreRepository(@NotNull DataStoreService dataStoreService) {
        Intrinsics.checkNotNullParameter(dataStoreService, "dataStoreService");
        this.dataStoreService = dataStoreService;
    }

    @Override
    @Nullable
    public final Object save(@NotNull String content, @NotNull Continuation continuation) {
        Object result = this.dataStoreService.save(content, continuation);
        // COROUTINE_SUSPENDED must pass through unchanged so the caller suspends; any completed
        // value from the service is replaced by Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    @Nullable
    public final Object load(@NotNull Continuation continuation) {
        return this.dataStoreService.load(continuation);
    }
}
