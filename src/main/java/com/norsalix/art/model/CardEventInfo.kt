package com.norsalix.art.model

import com.ixvonix.lib.EventRepository

/**
 * The card event running now: while it runs, pictures collect its props (the theme rewards show its
 * props icon, the event's banner).
 */
class CardEventInfo(val eventKey: String, val isEnableCollecting: Boolean, val topGatherPropsIcon: String?) {
    // The event's pictures (its task set in the catalogue)
    val id: String get() = eventKey
    /**
     * Read from the repository on each access, not kept.
     */
    val resList: List<PaintingTaskBrief> get() = EventRepository.eventTaskBriefs(eventKey)

    companion object {
        /** Every loaded card event, by event key. */
        val cardInfoMap: Map<String, CardEventInfo>
            get() = EventRepository.loadedEvents.values.filter { it.type == EventType.CARD.type }
                .associate { it.id to CardEventInfo(it.id, true, it.banner) }

        /** The running card event of the last event sync, or null when none runs. */
        fun getActivateEvent(): CardEventInfo? {
            // Only the first running card event counts; with none, or before any sync, this is
            // null.
            val item = EventRepository.runningEvents.value?.data?.cardEventList?.firstOrNull() ?: return null
            return CardEventInfo(item.id, true, item.banner)
        }
    }
}
