/* Stand-in for datatransport's event store internals (private in the served transport-runtime): only the members DispatchingCallback's apply branch calls. */
package com.ixvonix.lib;

public final class AutoValuePersistedEvent extends PersistedEvent {
    private final long id;
    private final PaintingItem context;
    private final EventInternal event;

    /**
     * Unlike AutoValue's generated constructor, this does not check for nulls.
     */
    public AutoValuePersistedEvent(long id, PaintingItem context, EventInternal event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public PaintingItem getContext() {
        return context;
    }

    @Override
    public EventInternal getEvent() {
        return event;
    }
}
