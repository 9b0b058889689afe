/* Stand-in for Firebase Remote Config's client exception (not served): only the members the app's dispatchers call. */
package com.ixvonix.lib;

public class RemoteConfigClientException extends Exception {
    public RemoteConfigClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
