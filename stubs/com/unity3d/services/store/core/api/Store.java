/* Stand-in for Unity Ads SDK (not served): only the members the app's dispatchers call. */
package com.unity3d.services.store.core.api;

public class Store {
    public static void a(Integer code, String message) {}
}
