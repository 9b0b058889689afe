/* Stand-in for Smaato SDK (video) (not served): only the members the app's dispatchers call. */
package com.smaato.sdk.video.fi;

public class CheckedFunctionUtils {
    public static Object a(CheckedFunction first, CheckedFunction second, Object value) {
        return null;
    }
}
