/*
 * An IOException whose message reports how many kilobytes a file would need. The limit it cites is
 * always Integer.MAX_VALUE kilobytes, not a value passed in.
 */
package com.ixvonix.lib;

import java.io.IOException;

public final class MemoryLimitException extends IOException {
    public MemoryLimitException(long requiredMemoryKb) {
        super(
                requiredMemoryKb
                        + " kb of memory would be needed; limit was "
                        + Integer.MAX_VALUE
                        + " kb. If the file is not corrupt, consider increasing the memory limit.");
    }
}
