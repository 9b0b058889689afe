/*
 * Signals use of a client after it was closed, with a fixed message and a cause that is always
 * null.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.Nullable;

public final class ClientClosedException extends IllegalStateException {
   @Nullable
   public final Throwable cause;

   public ClientClosedException() {
      super("Client already closed");
      this.cause = null;
   }

   @Override
   @Nullable
   public final Throwable getCause() {
      return this.cause;
   }
}
