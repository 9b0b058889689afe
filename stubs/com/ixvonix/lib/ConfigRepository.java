/* Stand-in for an ad SDK's config repository (not served): only the members the app's dispatchers call. */
package com.ixvonix.lib;

public class ConfigRepository {
    public Client client;
    public Callbacks callbacks;

    public interface Client {
        Object process(Request request);
    }

    public interface Callbacks {
        void onError(int code, Errors.Code error, String key);
    }
}
