/* Stand-in for the SDK's derived event, whose value is computed (see TrackedEvent). */
package com.ixvonix.lib;

public interface DerivedEvent extends TrackedEvent {
}
