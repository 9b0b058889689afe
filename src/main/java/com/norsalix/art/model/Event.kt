package com.norsalix.art.model

/** The events that open as their own dialog from the events tab. */
enum class Event {
    PRINCESS_EVENT,
    FURIOUS_RACING_EVENT,
    /**
     * Looked up by name through Event.valueOf, so a name must match the catalogue's event value.
     */
    CONSTELLATIONS_2023
}
