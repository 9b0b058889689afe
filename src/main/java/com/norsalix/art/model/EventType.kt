package com.norsalix.art.model

/** The kinds of event in the events tab; [type] is the catalogue's value. */
enum class EventType(val type: String) {
    /**
     * These strings must match the catalogue's type values exactly.
     */
    CARD("card"),
    PUZZLE("puzzle"),
    BADGE("badge")
}
