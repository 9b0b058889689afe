/*
 * One ChangeNotifier listener class serving two Smaato SDK targets, chosen by the kind code passed
 * at construction. Each new value is forwarded to a static method on the target's class.
 */
package com.ixvonix.lib;

import com.smaato.sdk.core.network.NetworkStateMonitor;
import com.smaato.sdk.core.util.notifier.ChangeNotifier;
import com.smaato.sdk.richmedia.mraid.dataprovider.AudioVolumeObserver;

public final class SmaatoValueListener implements ChangeNotifier.Listener {
    // 0 forwards to a NetworkStateMonitor, anything else to an AudioVolumeObserver
    public final int kind;
    public final Object target;

    public SmaatoValueListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.smaato.sdk.core.util.notifier.ChangeNotifier.Listener
    public final void onNextValue(Object value) {
        // For kind 0 the value is cast to Boolean, otherwise to Integer. A target or value of the
        // wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                NetworkStateMonitor.b((NetworkStateMonitor) this.target, (Boolean) value);
                return;
            default:
                AudioVolumeObserver.a((AudioVolumeObserver) this.target, (Integer) value);
                return;
        }
    }
}
