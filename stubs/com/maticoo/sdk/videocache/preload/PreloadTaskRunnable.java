/* Stand-in for maticoo SDK (not served): only the members the app's dispatchers call. */
package com.maticoo.sdk.videocache.preload;

import com.maticoo.sdk.videocache.ProxyCacheException;

public class PreloadTaskRunnable {
    public static void a(PreloadTaskRunnable runnable, ProxyCacheException exception) {}
}
