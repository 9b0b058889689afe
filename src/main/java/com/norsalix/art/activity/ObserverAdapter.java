/*
 * Wraps a one-argument Kotlin function as a LiveData Observer and passes every emitted value to it
 * unchanged. The function is exposed as the delegate, and hashing follows it.
 */
package com.norsalix.art.activity;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ObserverAdapter implements Observer, FunctionAdapter {

    public final Function1 callback;


    @Override
    public final boolean equals(@Nullable Object other) {
        // Equality holds only against another Observer that is also a FunctionAdapter with an
        // equal delegate, and null is never equal.
        return other instanceof Observer && other instanceof FunctionAdapter?Intrinsics.areEqual(this.callback, ((FunctionAdapter)other).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        return this.callback.hashCode();
    }



    public ObserverAdapter(Function1 callback) {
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
