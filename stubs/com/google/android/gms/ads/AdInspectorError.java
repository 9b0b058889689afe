/* Stand-in for Google Mobile Ads' AdInspectorError (play-services-ads is served; the ad service it calls is not here): why the ad inspector closed with an error. */
package com.google.android.gms.ads;

public class AdInspectorError {
    private final int code;
    private final String message;

    public AdInspectorError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
