/* Stand-in for firebase-auth's internal stored reCAPTCHA token (firebase-auth, not served): nothing of it is read. */
package com.google.android.gms.internal.firebase_auth_api;

public final class zzagm {
}
