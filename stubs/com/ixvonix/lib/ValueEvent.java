/* Stand-in for the SDK's plain value event (see TrackedEvent). */
package com.ixvonix.lib;

public class ValueEvent implements TrackedEvent {
    public final Object value;

    public ValueEvent(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
