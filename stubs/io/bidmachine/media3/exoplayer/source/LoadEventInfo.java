/* Stand-in for BidMachine (not served): only the members the app's dispatchers call. */
package io.bidmachine.media3.exoplayer.source;

public class LoadEventInfo {
}
