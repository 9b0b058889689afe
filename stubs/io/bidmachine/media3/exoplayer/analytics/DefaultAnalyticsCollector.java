/* Stand-in for BidMachine's media3 player (not served): only the members the app's dispatchers call. */
package io.bidmachine.media3.exoplayer.analytics;

import io.bidmachine.media3.common.PlaybackParameters;
import io.bidmachine.media3.common.VideoSize;

/**
 * Each of the seven static methods has an empty body, so the event time, payload and listener
 * passed in are ignored and no listener is ever called.
 */
public class DefaultAnalyticsCollector {
    public static void s(AnalyticsListener.EventTime eventTime, VideoSize videoSize, AnalyticsListener listener) {
    }

    public static void i(AnalyticsListener.EventTime eventTime, PlaybackParameters parameters, AnalyticsListener listener) {
    }

    public static void o(AnalyticsListener.EventTime eventTime, io.bidmachine.media3.exoplayer.source.LoadEventInfo info, io.bidmachine.media3.exoplayer.source.MediaLoadData data, AnalyticsListener listener) {
    }

    public static void Z(AnalyticsListener.EventTime eventTime, java.util.List list, AnalyticsListener listener) {
    }

    public static void D(AnalyticsListener.EventTime eventTime, Exception error, AnalyticsListener listener) {
    }

    public static void S(AnalyticsListener.EventTime eventTime, io.bidmachine.media3.common.AudioAttributes attributes, AnalyticsListener listener) {
    }

    public static void k(AnalyticsListener.EventTime eventTime, io.bidmachine.media3.common.MediaMetadata metadata, AnalyticsListener listener) {
    }
}
