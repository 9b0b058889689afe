/*
 * Wraps a Kotlin one-argument function so it can be registered as a LiveData Observer. Each
 * onChanged value goes straight to the function's invoke. Equality and hashing both follow the
 * wrapped function, so two wrappers around the same function count as the same observer.
 */
package com.norsalix.art.activity.fragment;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Adapts a function to a LiveData observer
public final class LiveDataCallback implements Observer, FunctionAdapter {

    public final Function1 function;

    @Override
    public final boolean equals(@Nullable Object o) {
        // Matches any object that is both an Observer and a FunctionAdapter whose delegate equals
        // this function, not only LiveDataCallback instances; anything else compares unequal.
        return o instanceof Observer && o instanceof FunctionAdapter ? 
            Intrinsics.areEqual(function, ((FunctionAdapter) o).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        // Kept consistent with equals: wrappers of an equal function produce the same hash.
        return function.hashCode();
    }

    public LiveDataCallback(Function1 function) {
        this.function = function;
    }

    @Override
    @NotNull
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(Object o) {
        function.invoke(o);
    }
}
