package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

/** Loading of the ids of the tasks the user has collected. */
public final class CollectedTaskLoader {

    /** Told the collected ids (a Set of task ids) once loaded, or why loading failed. */
    public interface Callback {
        void onError(@NotNull Throwable th);

        void onSuccess(Object result);
    }
}
