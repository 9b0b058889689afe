/*
 * Shows the clear-cache result on the main thread. It formats settings_clear_cache_message with
 * the kilobyte total that ClearCacheTask built up in the shared Ref.IntRef, then shows it through
 * ToastUtils. ClearCacheTask starts it only after all deletions have run, so the value it reads is
 * final.
 */
package com.norsalix.art.activity;

import com.coloring.pages.color.games.by.number.R;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.ixvonix.lib.ToastUtils;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.norsalix.art.activity.SettingsActivity$clearCache$1$3", f = "SettingsActivity.kt", l = {}, m = "invokeSuspend")
public final class ShowClearCacheMessage extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsActivity activity;

    public final Ref.IntRef sizeHolder;

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object $result) {
        ResultKt.throwOnFailure($result);

        SettingsActivity activity = this.activity;
        // The int is read when this body runs, not when the object is built, which is why the
        // holder object is passed along instead of a plain number.
        String message = activity.getResources().getString(R.string.settings_clear_cache_message, this.sizeHolder.element);
        ToastUtils.Companion.makeText(activity, message, 0).show();

        return Unit.INSTANCE;
    }

    public ShowClearCacheMessage(SettingsActivity activity, Ref.IntRef sizeHolder, Continuation<? super ShowClearCacheMessage> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
        this.sizeHolder = sizeHolder;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> completion) {
        // Each start gets a new instance holding the same activity and size holder.
        return (Continuation<Unit>) (Continuation) new ShowClearCacheMessage(this.activity, this.sizeHolder, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs the body at once. It never suspends, so the toast is shown inside this call.
        return ((ShowClearCacheMessage) (Object) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

}
