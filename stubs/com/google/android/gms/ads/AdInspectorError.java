/* Stand-in for Google Mobile Ads' AdInspectorError (play-services-ads, not served): why the ad inspector closed with an error. */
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
