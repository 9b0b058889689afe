/*
 * Wraps an ad model as BidMachine ad-object params keyed in the shared data map. The constructor
 * stores the ad's id, and setCreativeAdm adds the markup. isValid is true only after a non-empty
 * markup string has been set.
 */
package com.ixvonix.lib;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.explorestack.protobuf.adcom.Ad;

import io.bidmachine.models.AdObjectParams;

public class AdCreativeParams extends AdObjectParams {

    public AdCreativeParams(@NonNull Ad ad) {
        super(ad);
        // The id goes into the same map that isValid reads, so all params live in getData() rather
        // than in fields.
        getData().put("creativeId", ad.getId());
    }

    public void setCreativeAdm(@Nullable String creativeAdm) {
        // A null or empty markup is ignored, so an earlier non-empty value stays and isValid does
        // not change.
        if (TextUtils.isEmpty(creativeAdm)) {
            return;
        }
        getData().put("creativeAdm", creativeAdm);
    }

    @Override
    public boolean isValid() {
        // The instanceof test returns false for a missing key, because null is not a CharSequence.
        Object creativeAdm = getData().get("creativeAdm");
        return creativeAdm instanceof CharSequence && !TextUtils.isEmpty((CharSequence) creativeAdm);
    }
}
