/*
 * Receives a reply message from a bound platform service and passes its data bundle to the
 * client's callback, or null when the bundle carries an error type. It then unbinds the client's
 * service connection. Messages whose code differs from the client's reply code are ignored, and
 * any throwable goes to CrashShieldHandler.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public final class PlatformResultHandler extends Handler {
    public final PlatformServiceClient connection;

    @Override
    public final void handleMessage(Message msg) {
        if(CrashShieldHandler.isObjectCrashing(this)) return;
        try {
            PlatformServiceClient connection = this.connection;
            // Other message codes return without a callback or unbinding, so the client keeps
            // waiting for its reply.
            if (msg.what != this.connection.replyMessage) return;
            Bundle bundle = msg.getData();
            // Only the presence of the error type key matters; its value is not inspected.
            if (bundle.getString("com.facebook.platform.status.ERROR_TYPE") != null) {
                connection.callback(null);
            } else {
                connection.callback(bundle);
            }
            try {
                // Unbinding comes after the callback, so the callback runs while the service is
                // still bound. unbindService throws IllegalArgumentException for a connection that
                // is not bound.
                connection.context.unbindService(connection);
                return;
            } catch (IllegalArgumentException illegalArgument) {
                // the service may already be unbound
                return;
            }
        } catch(Throwable th) {
            CrashShieldHandler.handleThrowable(this, th);
        }
    }

    public PlatformResultHandler(PlatformServiceClient conn) {
        this.connection = conn;
    }
}
