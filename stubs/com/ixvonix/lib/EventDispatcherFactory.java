/* Stand-in for the SDK's factory type that EventDispatcher.DispatcherFactory implements (see TrackedEvent). */
package com.ixvonix.lib;

public interface EventDispatcherFactory {
    EventDispatcher create(EventHandler handler, TrackedEvent event);
}
