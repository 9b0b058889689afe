package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CoroutineContext2 {
    /**
     * An element is a context that holds only itself.
     */
    public interface Element extends CoroutineContext2 {
        final class ElementOps {
            @Nullable
            public static <E extends Element> E getElement(@NotNull Element self, @NotNull Key<E> key) {
                KotlinIntrinsics.checkNotNullParameter(key, "key");
                if (KotlinIntrinsics.areEqual(self.getKey(), key)) {
                    return (E) self;
                }
                return null;
            }

            @NotNull
            public static CoroutineContext2 removeKey(@NotNull Element self, @NotNull Key<?> key) {
                KotlinIntrinsics.checkNotNullParameter(key, "key");
                return KotlinIntrinsics.areEqual(self.getKey(), key) ? EmptyContext.INSTANCE : self;
            }
        }

        @Override
        <R> R fold(R initial, @NotNull Function2<? super R, ? super Element, ? extends R> operation);

        @Override
        @Nullable
        <E extends Element> E get(@NotNull Key<E> key);

        @NotNull
        Key<?> getKey();

        @Override
        @NotNull
        CoroutineContext2 minusKey(@NotNull Key<?> key);
    }

    public interface Key<E extends Element> {
    }

    final class CoroutineContextOps {
        @NotNull
        public static CoroutineContext2 plusContexts(@NotNull CoroutineContext2 left, @NotNull CoroutineContext2 context) {
            KotlinIntrinsics.checkNotNullParameter(context, "context");
            if (context != EmptyContext.INSTANCE) {
                return (CoroutineContext2) context.fold(left, CombineContexts.INSTANCE);
            }
            return left;
        }
    }

    @NotNull
    CoroutineContext2 plus(@NotNull CoroutineContext2 coroutineContext2);

    @Nullable
    <E extends Element> E get(@NotNull Key<E> key);

    <R> R fold(R initial, @NotNull Function2<? super R, ? super Element, ? extends R> operation);

    @NotNull
    CoroutineContext2 minusKey(@NotNull Key<?> key);
}
