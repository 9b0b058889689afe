/* Stand-in for BidMachine SDK (not served): only the members the app's dispatchers call. */
package io.bidmachine.media3.exoplayer.source.ads;

public class AdsMediaSource {
    public static void c(AdsMediaSource source, c listener) {}
    public static class c {
    }
}
