/*
 * Unchecked exception that requires both a message and the underlying cause.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

public final class ChainedRuntimeException extends RuntimeException {
    public ChainedRuntimeException(@NotNull String message, @NotNull Throwable cause) {
        super(message, cause);
    }
}
