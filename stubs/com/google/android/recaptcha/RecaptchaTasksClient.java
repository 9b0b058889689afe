/* Stand-in for reCAPTCHA Enterprise's RecaptchaTasksClient (recaptcha, not served): the service that answers a token for an action. */
package com.google.android.recaptcha;

import com.google.android.gms.tasks.Task;

public interface RecaptchaTasksClient {
    Task<String> executeTask(RecaptchaAction action);
}
