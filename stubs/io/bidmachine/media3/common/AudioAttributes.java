/* Stand-in for BidMachine's media3 player (not served): only the members the app's dispatchers call. */
package io.bidmachine.media3.common;

public class AudioAttributes {
}
