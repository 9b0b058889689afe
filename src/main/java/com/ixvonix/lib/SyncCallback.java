/*
 * SavedGamesSync callback that logs each outcome under the SavedGamesJobService tag and records it
 * through SavedGamesSync.setStatus with the stored context. Success sets SYNCED and error sets
 * FAILED.
 */
package com.ixvonix.lib;

import android.content.Context;

import com.norsalix.art.service.SavedGamesJobService;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SyncCallback implements SavedGamesSync.Callback {
    public final Context context;

    public SyncCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onSuccess() {
        int jobId = SavedGamesJobService.JOB_ID;
        LogUtils.debug("SavedGamesJobService", "onSuccess");
        SavedGamesSync.setStatus(context, "SYNCED");
    }

    @Override
    public final void onError(@NotNull Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        int jobId = SavedGamesJobService.JOB_ID;
        // The message is appended as is, so an error with no message logs "onFail null".
        LogUtils.debug("SavedGamesJobService", new StringBuilder("onFail ").append(error.getMessage()).toString());
        SavedGamesSync.setStatus(context, "FAILED");
    }
}
