package com.ixvonix.lib;

import com.norsalix.art.view.StoreBannerView;

import java.util.Collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.norsalix.art.view.StoreBannerView$startRefreshTimer$1$run$1", f = "StoreBannerView.kt", l = {}, m = "invokeSuspend")
public final class RefreshBannerJob extends SuspendLambda implements Function2 {

    public final StoreBannerView banner;

    public RefreshBannerJob(StoreBannerView banner, Continuation2<? super RefreshBannerJob> continuation) {
        super(2, (Continuation2)continuation); this.banner = banner;
    }

    @Override
    @NotNull
    public final Continuation2<Unit> create(@Nullable Object object, @NotNull Continuation2<?> continuation) {
        return (Continuation2<Unit>) (Continuation2) new RefreshBannerJob(this.banner, (Continuation2) continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ((RefreshBannerJob) (Object) this.create((CoroutineScope) object, (Continuation2)object2)).invokeSuspend(Unit.INSTANCE);
        throw null;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object object) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        int defaultValue = StoreBannerView.defaultValue;
        banner.getClass();
        Collections.shuffle(null);
        banner.getClass();
        ListHelpers.take(0, null);
        throw null;
    }
}
