/* Stand-in for Firebase Installations' auth token (not served): only the members the app's dispatchers call. */
package com.ixvonix.lib;

public class InstallationToken {
    private final String token;

    public InstallationToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
