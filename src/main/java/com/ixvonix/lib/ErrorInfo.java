/*
 * Mutable error holder that starts with code -1 and both strings null.
 */
package com.ixvonix.lib;

import androidx.annotation.Nullable;

public final class ErrorInfo {

    public int errorCode = -1;

    @Nullable
    public String errorMessage = null;

    @Nullable
    public String errorDetail = null;
}
