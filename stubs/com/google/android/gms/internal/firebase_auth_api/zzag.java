/* Stand-in for firebase-auth's internal string check (firebase-auth, not served): zzc is true for a null or empty string. */
package com.google.android.gms.internal.firebase_auth_api;

public final class zzag {
    private zzag() {
    }

    public static boolean zzc(String value) {
        return value == null || value.isEmpty();
    }
}
