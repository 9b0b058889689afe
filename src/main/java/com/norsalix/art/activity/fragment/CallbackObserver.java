/*
 * Adapts a Kotlin one-argument function into a LiveData Observer by passing each onChanged value
 * straight to the wrapped callback. Equality and hashCode both go through that callback, so two
 * adapters that wrap the same function compare equal.
 */
package com.norsalix.art.activity.fragment;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.Function;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CallbackObserver implements Observer, FunctionAdapter {
    public final Function1 callback;

    @Override
    public final boolean equals(@Nullable Object that) {
        // Any other Observer that is also a FunctionAdapter counts as equal when its delegate
        // equals this callback; null and all other objects are unequal.
        return that instanceof Observer && that instanceof FunctionAdapter ? Intrinsics.areEqual(this.callback, ((FunctionAdapter) that).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        return this.callback.hashCode();
    }

    public CallbackObserver(Function1 callback) {
        this.callback = callback;
    }

    @Override
    @NotNull
    public final Function<?> getFunctionDelegate() {
        return this.callback;
    }

    @Override
    public final void onChanged(Object value) {
        this.callback.invoke(value);
    }
}
