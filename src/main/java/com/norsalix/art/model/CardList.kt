package com.norsalix.art.model

/** The cards of one category (each a picture key and its preview). */
data class CardList(val cards: List<Card> = emptyList()) {
    /**
     * Data class: two cards with the same key and preview are equal.
     */
    data class Card(val key: String, val preview: String)
}
