/*
 * Restates the coroutine context contract as its own interface, with a nested Element and Key. It
 * adds static helpers that give the usual single-element behaviour and context addition.
 * ElementOps treats an element as a one-entry context, and CoroutineContextOps.plusContexts merges
 * contexts by folding the right-hand side into the left with CombineContexts.
 */
package com.ixvonix.lib;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CoroutineContext2 extends CoroutineContext {
    public interface Element extends CoroutineContext2, CoroutineContext.Element {
        final class ElementOps {
            @Nullable
            public static <E extends CoroutineContext.Element> E getElement(@NotNull CoroutineContext.Element self, @NotNull CoroutineContext.Key<E> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // Keys are compared with equals; a match returns the element itself cast to E, and
                // any other key gives null.
                if (Intrinsics.areEqual(self.getKey(), key)) {
                    return (E) self;
                }
                return null;
            }

            @NotNull
            public static CoroutineContext removeKey(@NotNull CoroutineContext.Element self, @NotNull CoroutineContext.Key<?> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // Removing its own key leaves an empty context; any other key leaves the element
                // unchanged.
                return Intrinsics.areEqual(self.getKey(), key) ? EmptyCoroutineContext.INSTANCE : self;
            }
        }

        @Override
        <R> R fold(R initial, @NotNull Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation);

        @Override
        @Nullable
        <E extends CoroutineContext.Element> E get(@NotNull CoroutineContext.Key<E> key);

        @NotNull
        CoroutineContext.Key<?> getKey();

        @Override
        @NotNull
        CoroutineContext minusKey(@NotNull CoroutineContext.Key<?> key);
    }

    public interface Key<E extends CoroutineContext.Element> extends CoroutineContext.Key<E> {
    }

    final class CoroutineContextOps {
        @NotNull
        public static CoroutineContext plusContexts(@NotNull CoroutineContext left, @NotNull CoroutineContext context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Adding the empty context returns left unchanged without folding.
            if (context != EmptyCoroutineContext.INSTANCE) {
                // Example: left holding job A and dispatcher D, plus a context holding job B,
                // folds B in, drops A by key and gives CombinedContext(B, D), with the dispatcher
                // last because it is the interceptor.
                return (CoroutineContext) context.fold(left, CombineContexts.INSTANCE);
            }
            return left;
        }
    }

    @Override
    @NotNull
    CoroutineContext plus(@NotNull CoroutineContext coroutineContext2);

    @Override
    @Nullable
    <E extends CoroutineContext.Element> E get(@NotNull CoroutineContext.Key<E> key);

    @Override
    <R> R fold(R initial, @NotNull Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation);

    @Override
    @NotNull
    CoroutineContext minusKey(@NotNull CoroutineContext.Key<?> key);
}
