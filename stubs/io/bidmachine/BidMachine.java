/* Stand-in for BidMachine SDK (not served): only the members the app's dispatchers call. */
package io.bidmachine;

import java.util.List;

public class BidMachine {
    public static Object d(String key, List values) {
        return null;
    }
}
