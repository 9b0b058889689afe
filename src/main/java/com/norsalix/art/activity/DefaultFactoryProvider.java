package com.norsalix.art.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// This class acts as a factory provider for the AddWidgetViewModel
// It is a Kotlin Lambda without arguments that returns an object
public final class DefaultFactoryProvider extends Lambda implements Function0 {

    // 'activity' is the current ComponentActivity to access the default ViewModelProvider.Factory
    public final ComponentActivity activity; // The activity where the ViewModel is located

    // Constructor that takes the activity instance as a parameter
    // and calls the super constructor of Lambda with a parameter of 0
    public DefaultFactoryProvider(ComponentActivity activity) {
        // Arity 0 tells Kotlin's Lambda base that this function takes no arguments, matching
        // Function0.
        super(0); // Initialize Lambda with an arity of 0
        // The factory is fetched in invoke rather than here, because the activity's default
        // factory is available only once the activity is attached to its application.
        this.activity = activity; // Store the activity instance
    }

    // The invoke method is overridden to return a ViewModelProvider.Factory instance
    @Override
    public final Object invoke() {
        // Get the default ViewModelProvider.Factory from the activity
        ViewModelProvider.Factory defaultFactory = this.activity.getDefaultViewModelProviderFactory();

        // Make sure the factory is not null before returning it
        Intrinsics.checkNotNullExpressionValue(defaultFactory, "defaultViewModelProviderFactory");

        // Return the default factory
        return defaultFactory;
    }
}
