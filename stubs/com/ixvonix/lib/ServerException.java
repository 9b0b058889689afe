/* Stand-in for Firebase Remote Config internals (the real-time config client) server error (not served): only the members the app's dispatchers call. */
package com.ixvonix.lib;

public class ServerException extends Exception {
    public final int code;

    public ServerException(int code, String message, int flags) {
        super(message);
        this.code = code;
    }
}
