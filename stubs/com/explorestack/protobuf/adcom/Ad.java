/* Stand-in for the AdCOM Ad message that BidMachine reads (protobuf class of the BidMachine SDK, not served): only its id. */
package com.explorestack.protobuf.adcom;

public final class Ad {
    private final String id;

    public Ad(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
