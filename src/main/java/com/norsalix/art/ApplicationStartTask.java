/*
 * Kotlin coroutine body written out as a SuspendLambda. create builds a fresh instance bound to
 * the same application and the given continuation. invoke builds that instance and runs its
 * invokeSuspend with Unit, and invokeSuspend does the single step of work. It never returns a
 * suspension marker, so it finishes in one call.
 */
package com.norsalix.art;

import com.ixvonix.lib.HintSkus;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The app's start-up work, run off the main thread once the Application exists (RunnableDispatcher 5): re-reads the build's store products. */
public final class ApplicationStartTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PaintingApplication application;

    public ApplicationStartTask(PaintingApplication application, Continuation<? super ApplicationStartTask> continuation) {
        // Arity 2 matches the Function2 (scope, continuation) shape that the coroutine machinery
        // calls.
        super(2, (Continuation) continuation);
        this.application = application;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object object, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ApplicationStartTask(this.application, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((ApplicationStartTask) (Object) this.create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object object) {
        // Rethrows if the incoming value is a failure result, before any work is done.
        ResultKt.throwOnFailure(object);
        HintSkus.INSTANCE.refresh();
        return Unit.INSTANCE;
    }
}
