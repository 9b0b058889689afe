package com.norsalix.art.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument function handed to ViewModelLazy. It is called only when the ViewModel is first
 * created, so the activity's creation extras are read then and not at construction, when the
 * activity may not yet be attached.
 */
public final class CreationExtrasProvider extends Lambda implements Function0 {

    // We declare 'activity' as a final field.
    // This will hold a reference to the current activity instance.
    public final ComponentActivity activity;

    // A no-argument Kotlin Lambda bound to the given activity
    public CreationExtrasProvider(ComponentActivity activity) {
        // Call the parent class (Lambda) constructor with 0 (since no arguments are needed)
        super(0);

        // Initialize the activity field with the provided activity instance
        this.activity = activity;
    }

    // The invoke() method is automatically called when this lambda is invoked.
    // This method retrieves the default view model creation extras from the 'activity'.
    @Override
    public final Object invoke() {
        // Get the default creation extras from the 'activity'
        CreationExtras creationExtras = this.activity.getDefaultViewModelCreationExtras();

        // Make sure that the 'creationExtras' is not null
        Intrinsics.checkNotNullExpressionValue(creationExtras, "this.defaultViewModelCreationExtras");

        // Return the extras, these might contain information needed to create the ViewModel
        return creationExtras;
    }
}
