/* Stand-in for BidMachine SDK (not served): only the members the app's dispatchers call. */
package io.bidmachine;

public class a {
    public static class d {
        public static Object k(d loader, a owner) {
            return null;
        }
    }
}
