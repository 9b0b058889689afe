/*
 * Checks how SmaatoValueListener hands an incoming value to its target: kind 0 passes a Boolean
 * connection state to a network monitor, and other kinds pass an Integer volume to an audio
 * observer. A value or target of the wrong type makes the call throw ClassCastException.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.smaato.sdk.core.network.NetworkStateMonitor;
import com.smaato.sdk.richmedia.mraid.dataprovider.AudioVolumeObserver;

import org.junit.Test;

public class SmaatoValueListenerTest {

    @Test
    public void kindZeroPassesConnectionStateOtherKindsPassVolume() {
        NetworkStateMonitor monitor = new NetworkStateMonitor();
        new SmaatoValueListener(monitor, 0).onNextValue(Boolean.FALSE);
        assertEquals(Boolean.FALSE, monitor.connected);

        AudioVolumeObserver observer = new AudioVolumeObserver();
        // Any kind other than 0 takes the volume path, here kind 3 with the value 40.
        new SmaatoValueListener(observer, 3).onNextValue(40);
        assertEquals(Integer.valueOf(40), observer.volume);
    }

    @Test
    public void valueOfTheWrongTypeThrows() {
        // The first case gives an Integer where kind 0 needs a Boolean. The second gives kind 1
        // with a network monitor as the target.
        assertThrows(ClassCastException.class, () -> new SmaatoValueListener(new NetworkStateMonitor(), 0).onNextValue(1));
        assertThrows(ClassCastException.class, () -> new SmaatoValueListener(new NetworkStateMonitor(), 1).onNextValue(1));
    }
}
