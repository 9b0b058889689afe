/* Stand-in for Smaato SDK (not served): only the members the app's dispatchers call. */
package com.smaato.sdk.core.mvvm.repository;

import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.util.fi.Consumer;

public class SmaatoSdkRepository {
    public static void e(Consumer consumer, AdResponse response) {
    }

    public static void f(Consumer consumer) {
    }

    public static void o(Consumer consumer) {
    }
}
