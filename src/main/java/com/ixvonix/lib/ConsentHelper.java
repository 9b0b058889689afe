package com.ixvonix.lib;

import com.google.android.ump.FormError;

/** Asks for the user's ad consent; the listener hears when that is done (error null: all well). */
public final class ConsentHelper {
    public interface OnConsentGatheringCompleteListener {
        /**
         * Called when gathering ends; a non-null error describes what went wrong.
         */
        void onConsentGatheringComplete(FormError error);
    }
}
