/* Stand-in for datatransport's event store internals (private in the served transport-runtime): only the members DispatchingCallback's apply branch calls. */
package com.ixvonix.lib;

/** A stored event: its id, context and event. */
public abstract class PersistedEvent {
    public abstract long getId();

    public abstract PaintingItem getContext();

    public abstract EventInternal getEvent();
}
