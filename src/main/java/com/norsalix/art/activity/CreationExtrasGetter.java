/*
 * Hands ViewModelLazy the activity's default ViewModel creation extras, read from the activity
 * each time invoke runs rather than at construction.
 */
package com.norsalix.art.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasGetter extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public final Object invoke() {
        CreationExtras creationExtras = this.activity.getDefaultViewModelCreationExtras();
        return creationExtras;
    }

    public CreationExtrasGetter(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
