/* Stand-in for Smaato SDK (video) VAST model (not served): only the members the app's dispatchers call. */
package com.smaato.sdk.video.vast.model;

public class Ad {
    public static class Builder {
    }
}
