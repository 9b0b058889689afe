/* Stand-in for firebase-auth's reCAPTCHA internals around RecaptchaTokenProvider (firebase-auth, not served): the
 * client factory, and the two task steps that make (and cache) a tasks client for a site key and ask it for an
 * action's token. */
package com.ixvonix.lib;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;

interface RecaptchaClient {
    Task<RecaptchaTasksClient> getTasksClient(String siteKey);
}

final class RecaptchaHelper {
}

final class RecaptchaInitContinuation implements Continuation<String, Task<RecaptchaTasksClient>> {
    private final RecaptchaTokenProvider provider;
    private final String cacheKey;

    RecaptchaInitContinuation(RecaptchaTokenProvider provider, String cacheKey) {
        this.provider = provider;
        this.cacheKey = cacheKey;
    }

    @Override
    public Task<RecaptchaTasksClient> then(Task<String> config) {
        String siteKey = config.getResult() != null ? config.getResult() : cacheKey;
        Task<RecaptchaTasksClient> client = provider.recaptchaClient.getTasksClient(siteKey);
        synchronized (provider.lock) {
            provider.tokenCache.put(cacheKey, client);
        }
        return client;
    }
}

final class TokenForActionContinuation implements Continuation<RecaptchaTasksClient, Task<String>> {
    private final RecaptchaAction action;

    TokenForActionContinuation(RecaptchaAction action) {
        this.action = action;
    }

    @Override
    public Task<String> then(Task<RecaptchaTasksClient> client) {
        return client.getResult().executeTask(action);
    }
}
