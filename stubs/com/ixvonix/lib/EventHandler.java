/* Stand-in for the SDK's event receiver that EventDispatcher calls (see TrackedEvent). */
package com.ixvonix.lib;

public interface EventHandler {
    void handleValue(Object value);

    void handleDerived(Object value);
}
