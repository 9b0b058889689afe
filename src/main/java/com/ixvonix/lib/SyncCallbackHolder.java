/*
 * Creates and holds one SyncCallback bound to the context given at construction.
 */
package com.ixvonix.lib;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public final class SyncCallbackHolder {
    @NotNull
    public final SyncCallback callback;

    public SyncCallbackHolder(@NotNull Context context) {
        this.callback = new SyncCallback(context);
    }
}
