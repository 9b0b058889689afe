/* Stand-in for BidMachine's media3 player listener (not served): only the members the app's dispatchers call. */
package com.ixvonix.lib;

public interface PlayerListener {
    void onPlayerError(PlayerError error);
}
