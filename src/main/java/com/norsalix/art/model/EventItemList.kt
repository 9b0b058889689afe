package com.norsalix.art.model

/** The events of one list, in catalogue order, with the card and theme (puzzle) events apart. */
class EventItemList(val allEventList: List<EventItem>) {
    val cardEventList: List<EventItem>
        get() = allEventList.filter { it.type == EventType.CARD.type }

    val themeEventList: List<EventItem>
        get() = allEventList.filter { it.type == EventType.PUZZLE.type }
}
