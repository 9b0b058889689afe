/*
 * Installs a process-wide uncaught exception handler at most once per instance. register switches
 * to the main dispatcher, saves the handler that was the default, and puts a
 * DelegatingExceptionHandler built with this object in its place. Running the check-and-set on the
 * main dispatcher means calls from different threads are handled there one after another, and the
 * handlerInstalled flag makes any later call a no-op.
 */
package com.ixvonix.lib;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CrashDetectorImpl implements CrashDetectorService {

    @NotNull
    public final CrashDetectorConfig scope;

    @Nullable
    public Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Set when the handler is installed. It is needed because defaultHandler can stay null after
     * install when no default handler existed before.
     */
    private boolean handlerInstalled;

    public CrashDetectorImpl(@NotNull CrashDetectorConfig crashDetectorConfig) {
        this.scope = crashDetectorConfig;
    }

    @Override
    @Nullable
    public final Object register(@NotNull Continuation<? super Unit> continuation) {
        @DebugMetadata(c = "com.moloco.sdk.internal.error.crash.CrashDetectorServiceImpl$register$2", f = "CrashDetectorService.kt", l = {}, m = "invokeSuspend")
        final class RegisterHandlerBlock extends SuspendLambda implements Function2<Object, Object, Object> {

            public RegisterHandlerBlock(Continuation<? super RegisterHandlerBlock> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            @NotNull
            public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> completion) {
                // Each run gets a fresh block, and the argument object is not used.
                return (Continuation<Unit>) (Continuation) new RegisterHandlerBlock((Continuation) completion);
            }

            @Override
            public final Object invoke(Object obj, Object obj2) {
                return ((RegisterHandlerBlock) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            @Nullable
            public final Object invokeSuspend(@NotNull Object obj) {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the block was resumed with a failure.
                ResultKt.throwOnFailure(obj);
                // Installs only once, so a repeat call changes nothing.
                if (CrashDetectorImpl.this.handlerInstalled) {
                    return Unit.INSTANCE;
                }
                if (CrashDetectorImpl.this.defaultHandler == null) {
                    CrashDetectorImpl.this.handlerInstalled = true;
                    // The old default is read before the new one is set, so defaultHandler never
                    // holds the delegating handler itself.
                    CrashDetectorImpl.this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
                    Thread.setDefaultUncaughtExceptionHandler(new DelegatingExceptionHandler(CrashDetectorImpl.this, 1));
                }
                return Unit.INSTANCE;
            }
        }
        Object result = BuildersKt.withContext(Dispatchers.getMain(), new RegisterHandlerBlock(null), continuation);
        // withContext returns COROUTINE_SUSPENDED when it must wait for the main thread, and that
        // marker is passed up unchanged; otherwise Unit is returned.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

}
