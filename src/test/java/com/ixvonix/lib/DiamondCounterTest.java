/*
 * Checks that a new DiamondCounter's diamondCount starts from the integer stored under
 * "prefDiamondCount", and from 0 when nothing is stored.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DiamondCounterTest {

    @Test
    public void countStartsFromTheStoredDiamonds() {
        PrefsUtils.putInt(RuntimeEnvironment.getApplication(), 25, "prefDiamondCount");
        // The counter is created after the store and read at once, so the stored value must
        // already be in diamondCount.
        assertEquals(Integer.valueOf(25), new DiamondCounter().diamondCount.getValue());
    }

    @Test
    public void nothingStoredCountsZero() {
        assertEquals(Integer.valueOf(0), new DiamondCounter().diamondCount.getValue());
    }
}
