/* Stand-in for BidMachine's media3 player (not served): only the members the app's dispatchers call. */
package io.bidmachine.media3.common.util;

public class ListenerSet {
    public interface Event {
        void invoke(Object listener);
    }
}
