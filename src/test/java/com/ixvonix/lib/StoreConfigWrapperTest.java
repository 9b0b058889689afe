/*
 * Checks that StoreConfigWrapper reads the SKU lists from its holder's current catalogue on every
 * call, so replacing the catalogue changes what the wrapper returns. The public key does not come
 * from the catalogue.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

public class StoreConfigWrapperTest {

    @Test
    public void readsTheHeldCatalogueOnEachCallAndKeepsThePlaceholderKey() {
        ProductCatalogHolder holder = new ProductCatalogHolder();
        StoreConfigWrapper config = new StoreConfigWrapper(holder);
        // A fresh holder starts with a default catalogue that includes these subscription and
        // in-app SKUs.
        assertTrue(config.getSubscriptionSkus().contains("4.99usd_week"));
        assertTrue(config.getInAppSkus().contains("6.99_remove_ads"));

        // The catalogue is swapped after the wrapper was built, so the following asserts show the
        // wrapper does not copy the lists when it is created.
        holder.catalog = new BillingRepository.Config() {
            @Override
            public List<String> getInAppSkus() {
                return Collections.singletonList("a");
            }

            @Override
            public List<String> getSubscriptionSkus() {
                return Collections.singletonList("b");
            }

            @Override
            public List<String> getConsumableSkus() {
                return Collections.singletonList("c");
            }

            @Override
            public String getPublicKey() {
                return "a-real-looking-key";
            }
        };
        assertEquals(Collections.singletonList("a"), config.getInAppSkus());
        assertEquals(Collections.singletonList("b"), config.getSubscriptionSkus());
        assertEquals(Collections.singletonList("c"), config.getConsumableSkus());
        // Even though the new catalogue supplies its own key, the wrapper still returns the
        // placeholder key.
        assertEquals("YOUR_BASE64_ENCODED_PUBLIC_KEY", config.getPublicKey());
    }
}
