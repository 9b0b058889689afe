package com.norsalix.art.model

import org.json.JSONObject

/** An event of the events tab. */
class EventItem(
    val id: String,
    val name: String?,
    /** card, puzzle or badge: [EventType.type]. */
    val type: String,
    /** First and last day, "yyyy/M/d". */
    val startDate: String,
    val endDate: String,
    val banner: String?,
    /** The named event this item opens as its own dialog, or null. */
    val event: Event?
) {
    companion object {
        /** Developer setting: the card event key to test ("" = none). */
        @JvmField
        var debuggingCardEventKey: String = ""

        /** Developer setting: every puzzle event is open. */
        @JvmField
        var debuggingAllPuzzleEvent: Boolean = false

        /** An item of the event catalogue (assets/events/events.json). */
        @JvmStatic
        fun fromJson(json: JSONObject): EventItem = EventItem(
            json.getString("id"),
            json.optString("name").ifEmpty { null },
            json.getString("type"),
            json.getString("startDate"),
            json.getString("endDate"),
            json.optString("banner").ifEmpty { null },
            json.optString("event").ifEmpty { null }?.let { Event.valueOf(it) }
        )
    }
}
