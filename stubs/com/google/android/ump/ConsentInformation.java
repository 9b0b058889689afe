/* Stand-in for Google UMP (User Messaging Platform) (not served): only the members the app's dispatchers call. */
package com.google.android.ump;

public interface ConsentInformation {
    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
