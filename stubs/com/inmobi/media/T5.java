/* Stand-in for InMobi SDK (not served): only the members the app's dispatchers call. */
package com.inmobi.media;

public class T5 {
}
