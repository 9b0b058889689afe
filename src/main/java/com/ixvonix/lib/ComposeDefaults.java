package com.ixvonix.lib;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * defaultValue is always 0. Loading this class also loads ComposeLambdas.
 */
public final class ComposeDefaults {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        // Reading the field makes sure ComposeLambdas is initialized.
        ComposableLambdaImpl lambda = ComposeLambdas.defaultContent;
    }
}
