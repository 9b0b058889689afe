/* Stand-in for Smaato's ChangeNotifier (Smaato SDK, not served): only the listener type SmaatoValueListener implements. */
package com.smaato.sdk.core.util.notifier;

public interface ChangeNotifier<T> {
    interface Listener<T> {
        void onNextValue(T value);
    }
}
