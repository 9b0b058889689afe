package com.norsalix.art.activity;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Declaration of the FunctionObserver class
public final class FunctionObserver implements Observer, FunctionAdapter {

    // The wrapped Kotlin function that takes one parameter and returns a value
    public final Function1 function;

    // Method to compare this FunctionObserver with another object
    // This method checks if the other object is a valid equal instance of this class
    @Override
    public final boolean equals(@Nullable Object other) {
        // If the other object is an Observer and a FunctionAdapter
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            // Compare the stored function with the one in the FunctionAdapter
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }
        // If the other object is not of the expected type, return false
        return false;
    }

    // hashCode method for hashing objects (e.g., for collections like HashMap)
    @Override
    public final int hashCode() {
        // Return the hash code of the stored function
        return getFunctionDelegate().hashCode();
    }

    // Constructor for FunctionObserver, accepts a function of type Function1
    public FunctionObserver(Function1 function) {
        // equals and hashCode depend only on this function, so two observers wrapping the same
        // function compare equal and hash alike, regardless of the observer instances.
        this.function = function;  // Store the provided function
    }

    // Getter for the function from FunctionAdapter interface
    @Override
    @NotNull
    public final Function<?> getFunctionDelegate() {
        // Part of FunctionAdapter. equals compares other adapters through this method, so it must
        // return the stored function itself.
        return function;
    }

    // Implementation of the onChanged method from the Observer interface
    @Override
    public final void onChanged(Object object) {
        // Invoke the stored function 'function' with the argument 'object'
        function.invoke(object);
    }
}
