/* Stand-in for Firebase Remote Config internals (the real-time config client) (not served): only the members the app's dispatchers call. */
package com.google.firebase.remoteconfig.internal;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Date;

public class e {
    public static final int[] p = new int[0];
    public boolean b;
    public int c;
    public d o;
    public Clock n;

    public interface Clock {
        long currentTimeMillis();
    }

    public interface Stream {
        void c();
    }

    public static void b(HttpURLConnection connection) {
    }

    public static boolean d(int responseCode) {
        return false;
    }

    public static String f(InputStream errorStream) {
        return null;
    }

    public Stream j(HttpURLConnection connection) {
        return null;
    }

    public void k(Date backOffEndTime) {
    }

    public void g(Exception exception) {
    }

    public void h() {
    }

    /** The real-time config endpoint: there is no server here, so opening it fails. */
    public java.net.URL c() throws java.io.IOException {
        throw new java.io.IOException("no real-time config server");
    }

    public void i(HttpURLConnection connection, String installationId, String token) {
    }
}
