package com.ixvonix.lib;

/** Remote ad settings: how many rewarded ads a reward takes. */
public final class AdConfig {
    public final Integer adCount;

    public AdConfig(Integer adCount) {
        this.adCount = adCount;
    }
}
