/* Stand-in for Chartboost SDK internals (not served): only the members the app's dispatchers call. */
package com.chartboost.sdk.impl;

public class ld {
    public interface b {
        void a();
    }
}
