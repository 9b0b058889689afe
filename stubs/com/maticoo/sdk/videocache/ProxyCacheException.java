/* Stand-in for maticoo SDK (not served): only the members the app's dispatchers call. */
package com.maticoo.sdk.videocache;

public class ProxyCacheException extends Exception {
}
