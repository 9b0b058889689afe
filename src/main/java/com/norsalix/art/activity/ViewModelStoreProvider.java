package com.norsalix.art.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// This class is used to provide a ViewModelStore for the ComponentActivity
// It is a Kotlin Lambda that returns a ViewModelStore instance via the invoke method
public final class ViewModelStoreProvider extends Lambda implements Function0 {
    // The 'activity' is the current ComponentActivity, from which the ViewModelStore is retrieved
    public final ComponentActivity activity; // reference to the current activity

    // The constructor of the ViewModelStoreProvider class
    // It initializes the superclass (Lambda) with the value 0,
    // which means it is a no-argument Lambda
    public ViewModelStoreProvider(ComponentActivity activity) {
        // Arity 0 matches Function0. ViewModelLazy calls invoke on first access, so the store is
        // read only after the activity is attached.
        super(0); // Call to the constructor of the Lambda class
        // Only the activity is kept. Its ViewModelStore is fetched in invoke, because reading it
        // here, during activity construction, would fail before attachment.
        this.activity = activity; // Store the reference to the current activity
    }

    // This method overrides the invoke method of the Function0 interface
    // It returns the ViewModelStore associated with the ComponentActivity
    @Override
    public final Object invoke() {
        // This retrieves the ViewModelStore owned by the activity
        ViewModelStore viewModelStore = this.activity.getViewModelStore();

        // Ensures that viewModelStore is not null
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");

        // Return the ViewModelStore instance
        return viewModelStore;
    }
}
