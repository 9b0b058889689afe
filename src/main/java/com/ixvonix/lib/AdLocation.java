package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

/** One place an ad is served from: an ad unit, by its id. */
public final class AdLocation {
    @NotNull
    public final String adUnitId;

    public AdLocation(@NotNull String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
