/* Stand-in for BidMachine SDK (not served): only the members the app's dispatchers call. */
package io.bidmachine.utils.lazy;

public interface LazyValue {
    Object get();
}
