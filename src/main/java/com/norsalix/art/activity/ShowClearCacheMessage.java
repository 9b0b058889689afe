package com.norsalix.art.activity;

import com.coloring.pages.color.games.by.number.R;
import com.ixvonix.lib.Continuation2;
import com.ixvonix.lib.CoroutineScope;
import com.ixvonix.lib.DebugMetadata;
import com.ixvonix.lib.Function2;
import com.ixvonix.lib.IntHolder;
import com.ixvonix.lib.ResultKt;
import com.ixvonix.lib.SuspendLambda;
import com.ixvonix.lib.ToastUtils;
import com.ixvonix.lib.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Main-thread step of the cache clear. It shows the freed size in KB as a toast.
 */
@DebugMetadata(c = "com.norsalix.art.activity.SettingsActivity$clearCache$1$3", f = "SettingsActivity.kt", l = {}, m = "invokeSuspend")
public final class ShowClearCacheMessage extends SuspendLambda implements Function2 {
    public final SettingsActivity activity;

    public final IntHolder sizeHolder;

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object $result) {
        ResultKt.throwOnFailure($result);

        SettingsActivity activity = this.activity;
        // Reads the holder only after the IO task has written its total.
        String message = activity.getResources().getString(R.string.settings_clear_cache_message, this.sizeHolder.value);
        // Passes 0 for both numeric toast arguments.
        ToastUtils.Companion.makeToast(activity, message, 0, 0).show();

        return Unit.INSTANCE;
    }

    public ShowClearCacheMessage(SettingsActivity activity, IntHolder sizeHolder, Continuation2<? super ShowClearCacheMessage> continuation) {
        super(2, (Continuation2) continuation);
        this.activity = activity;
        this.sizeHolder = sizeHolder;
    }

    @Override
    @NotNull
    public final Continuation2<Unit> create(@Nullable Object value, @NotNull Continuation2<?> completion) {
        // A fresh instance per run, sharing the same activity and holder.
        return (Continuation2<Unit>) (Continuation2) new ShowClearCacheMessage(this.activity, this.sizeHolder, (Continuation2) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowClearCacheMessage) (Object) this.create((CoroutineScope) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

}
