/* Stand-in for Smaato's NetworkStateMonitor (Smaato SDK, not served): b() takes the new connection state. */
package com.smaato.sdk.core.network;

public final class NetworkStateMonitor {
    public Boolean connected;

    public static void b(NetworkStateMonitor monitor, Boolean connected) {
        monitor.connected = connected;
    }
}
