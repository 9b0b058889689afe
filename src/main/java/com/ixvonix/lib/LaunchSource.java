package com.ixvonix.lib;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** How a task was opened; DEFAULT asks nothing more once it is open. */
public final class LaunchSource {
    /**
     * Does nothing and returns Unit, so callers may always invoke it.
     */
    public static final Function0<Unit> DEFAULT = () -> Unit.INSTANCE;

    private LaunchSource() {
    }
}
