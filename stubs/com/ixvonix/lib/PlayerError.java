/* Stand-in for BidMachine's media3 player error (not served): only the members the app's dispatchers call. */
package com.ixvonix.lib;

public class PlayerError {
}
