/* Stand-in for Unity Ads SDK (not served): only the members the app's dispatchers call. */
package com.unity3d.services.ads.operation.show;

public class ShowOperationState {
    public static void c(ShowOperationState state) {}
    public static void b(ShowOperationState state, String message) {}
}
