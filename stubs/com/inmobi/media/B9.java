/* Stand-in for InMobi SDK (not served): only the members the app's dispatchers call. */
package com.inmobi.media;

import org.json.JSONObject;

public class B9 {
    public static void a(B9 b9, T5 t5, JSONObject json) {}
}
