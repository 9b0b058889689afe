/*
 * Hands ViewModelLazy the activity's default ViewModelProvider.Factory, fetched when invoke runs
 * rather than when this object is built.
 */
package com.norsalix.art.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultViewModelFactoryGetter extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
        return factory;
    }

    public DefaultViewModelFactoryGetter(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
