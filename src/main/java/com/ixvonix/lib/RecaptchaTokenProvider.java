/*
 * Returns a task for a reCAPTCHA token per site key, reusing a cached task when one exists and
 * otherwise starting a new one from Firebase Auth. fetchRecaptchaToken normalizes the key and
 * reads tokenCache under lock. It then either reuses the cached task or starts a new one chained
 * to RecaptchaInitContinuation, and every path ends by chaining TokenForActionContinuation for the
 * requested action.
 */
package com.ixvonix.lib;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.firebase_auth_api.zzag;
import com.google.android.gms.internal.firebase_auth_api.zzagm;
import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;

import java.util.HashMap;

public final class RecaptchaTokenProvider {

    @Nullable
    public zzagm storedToken;

    public RecaptchaClient recaptchaClient;

    public FirebaseAuth firebaseAuth;

    public RecaptchaHelper helper;

    /**
     * Guards each read of tokenCache; the tasks themselves are chained outside the lock.
     */
    public final Object lock = new Object();

    public final HashMap tokenCache = new HashMap<>();

    public RecaptchaTokenProvider(RecaptchaClient recaptchaClient, FirebaseAuth firebaseAuth) {
        RecaptchaHelper recaptchaHelper = new RecaptchaHelper();

        this.recaptchaClient = recaptchaClient;
        this.firebaseAuth = firebaseAuth;
        this.helper = recaptchaHelper;
    }

    public final Task<String> fetchRecaptchaToken(@Nullable String siteKey, Boolean forceRefresh, RecaptchaAction recaptchaAction) {
        String cacheKey;
        Task task;
        // When zzag.zzc accepts siteKey, the shared key * is used instead.
        if (zzag.zzc(siteKey)) {
            cacheKey = "*";
        } else {
            cacheKey = siteKey;
        }
        synchronized (lock) {
            task = (Task)this.tokenCache.get(cacheKey);
        }

        // forceRefresh is unboxed, so a null Boolean throws NullPointerException here. True always
        // builds a new task, even when one is cached.
        if (forceRefresh || (task == null)) {
            if (zzag.zzc(siteKey)) {
                siteKey = "*";
            }

            if (!forceRefresh) {
                synchronized (lock) {
                    task = (Task)tokenCache.get(siteKey);
                }

                if (task != null) {
                    return task.continueWithTask(new TokenForActionContinuation(recaptchaAction));
                }
            }

            // The new task is not stored by this method; RecaptchaInitContinuation receives this
            // provider and the normalized key.
            task = firebaseAuth.e.zza(firebaseAuth.i, "RECAPTCHA_ENTERPRISE").continueWithTask(new RecaptchaInitContinuation(this, siteKey));
        }

        return task.continueWithTask(new TokenForActionContinuation(recaptchaAction));
    }

}
