/* Stand-in for datatransport's event store internals (private in the served transport-runtime): only the members DispatchingCallback's apply branch calls. */
package com.ixvonix.lib;

/** The context an event is sent in, with its priority. */
public class PaintingItem {
    private final Priority priority;

    public PaintingItem(Priority priority) {
        this.priority = priority;
    }

    public Priority getPriority() {
        return priority;
    }

    public PaintingItem withPriority(Priority priority) {
        return new PaintingItem(priority);
    }
}
