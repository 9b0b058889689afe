/* Stand-in for Smaato SDK (video) VAST (not served): only the members the app's dispatchers call. */
package com.smaato.sdk.video.vast.model;

public class Creative {
    public static class Builder {
    }
}
