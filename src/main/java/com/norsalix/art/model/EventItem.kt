package com.norsalix.art.model

/** An event of the events tab. */
class EventItem {
    companion object {
        /** Developer setting: the card event key to test ("" = none). */
        @JvmField
        var debuggingCardEventKey: String = ""

        /** Developer setting: every puzzle event is open. */
        @JvmField
        var debuggingAllPuzzleEvent: Boolean = false
    }
}
