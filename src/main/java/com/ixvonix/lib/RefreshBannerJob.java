/*
 * Coroutine body for one banner refresh: it shuffles the banner's tasks list in place and shows
 * the first SHOWN_COUNT entries, so each run shows a new random selection. create builds a new job
 * bound to the same banner, and invoke runs it straight away with Unit. The body has no suspension
 * point, so it finishes in one step.
 */
package com.ixvonix.lib;

import com.norsalix.art.view.StoreBannerView;

import java.util.Collections;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.norsalix.art.view.StoreBannerView$startRefreshTimer$1$run$1", f = "StoreBannerView.kt", l = {}, m = "invokeSuspend")
public final class RefreshBannerJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final StoreBannerView banner;

    public RefreshBannerJob(StoreBannerView banner, Continuation<? super RefreshBannerJob> continuation) {
        super(2, (Continuation)continuation); this.banner = banner;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object object, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RefreshBannerJob(this.banner, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((RefreshBannerJob) (Object) this.create((CoroutineScope) object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object object) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        int defaultValue = StoreBannerView.defaultValue;
        // The getClass calls only make a null banner throw NullPointerException.
        banner.getClass();
        // Shuffling changes the order stored in banner.tasks, so the next run starts from this
        // order; an unmodifiable list would throw UnsupportedOperationException.
        Collections.shuffle(banner.tasks);
        banner.getClass();
        // take copies up to SHOWN_COUNT items. With 5 tasks and a count of 3, three show; with 2
        // tasks, both show.
        banner.showTasks(CollectionsKt.take(banner.tasks, StoreBannerView.SHOWN_COUNT));
        return Unit.INSTANCE;
    }
}
