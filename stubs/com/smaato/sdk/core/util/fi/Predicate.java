/* Stand-in for the Smaato SDK (not served): only the members the app's dispatchers call. */
package com.smaato.sdk.core.util.fi;

public interface Predicate {
    boolean test(Object value);
}
