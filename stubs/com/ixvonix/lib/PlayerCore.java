/* Stand-in for the ExoPlayer player internals an ad SDK bundles (not served in this shape): only the members the app's dispatchers call. */
package com.ixvonix.lib;

import com.google.android.exoplayer2.Player;

public class PlayerCore {
    public Player.Commands availableCommands = Player.Commands.EMPTY;
}
