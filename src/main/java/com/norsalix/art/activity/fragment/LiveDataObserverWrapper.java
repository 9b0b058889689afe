/*
 * Forwards every value a LiveData emits, null included, to the wrapped Function1's invoke, and
 * reports that function as its FunctionAdapter delegate. Equality and hash code both come from the
 * wrapped function rather than from the wrapper's identity, so two wrappers around the same
 * Function1 compare equal.
 */
package com.norsalix.art.activity.fragment;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.Function;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/* Adapts a Function1 to a LiveData Observer */
public final class LiveDataObserverWrapper implements Observer, FunctionAdapter {
    public final Function1 function;

    @Override
    public final boolean equals(@Nullable Object other) {
        // Any object that is both an Observer and a FunctionAdapter can match, not only this
        // class; the two delegates are then compared with Intrinsics.areEqual, which also accepts
        // nulls.
        boolean pass = other instanceof Observer && (other instanceof FunctionAdapter);
        if (!pass) {
            return false;
        }

        FunctionAdapter otherWrapper = (FunctionAdapter) other;
        Object otherVal = otherWrapper.getFunctionDelegate();
        boolean isEqual = Intrinsics.areEqual(function, otherVal);
        return isEqual;
    }

    @Override
    public final int hashCode() {
        int result = function.hashCode();
        return result;
    }

    public LiveDataObserverWrapper(Function1 function) {
        this.function = function;
    }

    @Override
    @NotNull
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(Object value) {
        function.invoke(value);
    }
}
