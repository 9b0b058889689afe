/* Stand-in for Vungle (Liftoff) SDK (not served): only the members the app's dispatchers call. */
package com.vungle.ads.internal.model;

public class Placement {
}
