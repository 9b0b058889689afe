/* Stand-in for BidMachine's AdObjectParams (BidMachine SDK, not served): the ad's parameter map and its validity. */
package io.bidmachine.models;

import com.explorestack.protobuf.adcom.Ad;

import java.util.HashMap;
import java.util.Map;

public abstract class AdObjectParams {
    private final Map<String, Object> data = new HashMap<>();

    protected AdObjectParams(Ad ad) {
    }

    public Map<String, Object> getData() {
        return data;
    }

    public abstract boolean isValid();
}
