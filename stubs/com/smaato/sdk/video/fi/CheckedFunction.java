/* Stand-in for Smaato SDK (video) (not served): only the members the app's dispatchers call. */
package com.smaato.sdk.video.fi;

public interface CheckedFunction {
    Object apply(Object value);
}
