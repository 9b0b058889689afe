/* Stand-in for the event base type of the SDK whose events EventDispatcher hands on (not identified, not served). */
package com.ixvonix.lib;

public interface TrackedEvent {
    Object getValue();
}
