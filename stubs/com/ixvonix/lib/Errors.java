/* Stand-in for an ad SDK's config errors (not served): only the members the app's dispatchers call. */
package com.ixvonix.lib;

public class Errors {
    public enum Code {
        INVALID_PAYLOD
    }
}
