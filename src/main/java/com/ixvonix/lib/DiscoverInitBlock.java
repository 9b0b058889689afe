/*
 * A coroutine body that, when started in a scope, loads the Discover page's flop cards through its
 * view model; create and invoke are the hooks the Kotlin coroutine machinery calls to start it.
 */
package com.ixvonix.lib;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** The Discover page's start in its view model's scope: loads the lucky flop cards. */
public final class DiscoverInitBlock extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final DiscoverViewModel viewModel;

    public DiscoverInitBlock(DiscoverViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each start gets a fresh instance bound to the same view model and to the caller's
        // continuation.
        return (Continuation) new DiscoverInitBlock(viewModel, completion);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((DiscoverInitBlock) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // If the body is resumed with a failure, this rethrows it before any loading happens.
        ResultKt.throwOnFailure(result);
        viewModel.loadFlops();
        return Unit.INSTANCE;
    }
}
