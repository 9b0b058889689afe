/* Stand-in for Smaato SDK (video) (not served): only the members the app's dispatchers call. */
package com.smaato.sdk.video.fi;

public interface NonNullConsumer {
    void accept(Object value);
}
