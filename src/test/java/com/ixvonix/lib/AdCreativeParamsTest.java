/*
 * AdCreativeParams built from an ad exposes the ad's id under creativeId. It counts as valid once
 * a non-empty string markup is stored under creativeAdm.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.explorestack.protobuf.adcom.Ad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdCreativeParamsTest {

    @Test
    public void validOnceACreativeMarkupIsSet() {
        AdCreativeParams params = new AdCreativeParams(new Ad("cr-7"));
        assertEquals("cr-7", params.getData().get("creativeId"));
        assertFalse(params.isValid());

        params.setCreativeAdm("<vast/>");
        assertTrue(params.isValid());
    }

    @Test
    public void emptyOrNullMarkupKeepsTheEarlierOne() {
        AdCreativeParams params = new AdCreativeParams(new Ad("cr-7"));
        // Neither empty nor null markup makes the params valid, and neither replaces markup that
        // is already set.
        params.setCreativeAdm("");
        params.setCreativeAdm(null);
        assertFalse(params.isValid());

        params.setCreativeAdm("<vast/>");
        params.setCreativeAdm("");
        assertEquals("<vast/>", params.getData().get("creativeAdm"));

        // Validity is judged from the data map itself, so a non-string value there makes the
        // params invalid.
        params.getData().put("creativeAdm", 5);
        assertFalse(params.isValid());
    }
}
