/*
 * Adapts a Kotlin one-argument function into a LiveData Observer: onChanged passes each value to
 * the function and drops what it returns. Equality and hash code follow the wrapped function, so
 * two wrappers of the same function compare equal.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ObserverWrapper implements Observer, FunctionAdapter {
    public final Function1 function;

    @Override
    public boolean equals(@Nullable Object other) {
        // Any Observer that also exposes a function delegate is equal when the delegates are
        // equal, which keeps the comparison symmetric between such adapters.
        return other instanceof Observer && other instanceof FunctionAdapter ? Intrinsics.areEqual(function, ((FunctionAdapter) other).getFunctionDelegate()) : false;
    }

    @Override
    public int hashCode() {
        return function.hashCode();
    }

    public ObserverWrapper(Function1 function) {
        this.function = function;
    }

    @Override
    @NotNull
    public Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public void onChanged(Object value) {
        function.invoke(value);
    }
}
