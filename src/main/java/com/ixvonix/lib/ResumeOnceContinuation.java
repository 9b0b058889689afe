/*
 * Coroutine scope continuation that resumes its caller at most once, using a decision flag: if
 * completion arrives before the caller has suspended, the flag is set to 2 and nothing is
 * dispatched; if the caller has already suspended, the result is dispatched to it.
 */
package com.ixvonix.lib;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CompletionStateKt;
import kotlinx.coroutines.internal.DispatchedContinuationKt;
import kotlinx.coroutines.internal.ScopeCoroutine;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ResumeOnceContinuation<T> extends ScopeCoroutine<T> {
    @NotNull
    public static final AtomicIntegerFieldUpdater decisionUpdater = AtomicIntegerFieldUpdater.newUpdater(ResumeOnceContinuation.class, "_decision");
    /**
     * 0 means undecided, 1 means already suspended, 2 means resumed before suspending. Any other
     * nonzero value makes afterResume throw.
     */
    private volatile int _decision;

    public ResumeOnceContinuation(@NotNull Continuation continuation2, @NotNull CoroutineContext coroutineContext2) {
        super(coroutineContext2, continuation2);
    }

    @Override
    public final void afterCompletion(@Nullable Object state) {
        // Completion takes the same path as a resume, so both are bound by the single decision.
        afterResume(state);
    }

    @Override
    public final void afterResume(@Nullable Object state) {
        AtomicIntegerFieldUpdater updater = ResumeOnceContinuation.decisionUpdater;
        int resumedBeforeSuspend;
        while (true) {
            int decision = updater.get(this);
            resumedBeforeSuspend = 0;
            if (decision != 0) {
                if (decision != 1) {
                    throw new IllegalStateException("Already resumed".toString());
                }
                break;
            }
            // A failed compareAndSet means another thread changed the flag, so the loop reads it
            // again.
            if (ResumeOnceContinuation.decisionUpdater.compareAndSet(this, 0, 2)) {
                resumedBeforeSuspend = 1;
                break;
            }
        }
        if (resumedBeforeSuspend != 0) {
            return;
        }
        // Reached only when the decision was 1: the result is recovered against uCont and resumed
        // through its interceptor, honoring cancellation.
        DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(this.uCont), CompletionStateKt.recoverResult(state, this.uCont));
    }
}
