/* Stand-in for Smaato's ProcessLifecycleOwner (not served): only what RunnableDispatcher's SDK branch 20 calls; the SDK is not rebuilt, so it does nothing. */
package com.smaato.sdk.core.lifecycle;

public class ProcessLifecycleOwner {
    public static void a(ProcessLifecycleOwner owner) {
    }
}
