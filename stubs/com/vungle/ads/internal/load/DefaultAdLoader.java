/* Stand-in for Vungle (Liftoff) SDK (not served): only the members the app's dispatchers call. */
package com.vungle.ads.internal.load;

public class DefaultAdLoader {
}
