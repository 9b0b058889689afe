/* Stand-in for the Moloco SDK's VAST parser functions (Moloco SDK, not served): parseTrackingEventsTag, called again
 * with a ParseTrackingEventsTagContinuation marked as resumed (sign bit of label), answers the events that
 * continuation has gathered. */
package com.ixvonix.lib;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

public final class VastParserFunctions {
    private VastParserFunctions() {
    }

    public static Object parseTrackingEventsTag(Object parser, Continuation<?> continuation) {
        if (continuation instanceof ParseTrackingEventsTagContinuation
                && (((ParseTrackingEventsTagContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            ParseTrackingEventsTagContinuation resumed = (ParseTrackingEventsTagContinuation) continuation;
            resumed.label -= Integer.MIN_VALUE;
            return resumed.events;
        }
        return new ArrayList<>();
    }
}
