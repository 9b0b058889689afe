package com.ixvonix.lib;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The app's shared composable lambdas.
 */
public final class ComposeLambdas {
    /** Default content: emits nothing. */
    public static final ComposableLambdaImpl defaultContent =
            new ComposableLambdaImpl(0, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> Unit.INSTANCE);
}
