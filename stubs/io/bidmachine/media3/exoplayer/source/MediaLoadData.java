/* Stand-in for BidMachine SDK (not served): only the members the app's dispatchers call. */
package io.bidmachine.media3.exoplayer.source;

public class MediaLoadData {
}
