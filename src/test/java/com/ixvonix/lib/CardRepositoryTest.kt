/*
 * Checks that the card repository's state fills itself with the catalogue's cards when it is first
 * read. It also checks that the API service answers an unknown category key with a response that
 * has no body.
 */
package com.ixvonix.lib

import com.norsalix.art.request.RequestManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CardRepositoryTest {

    @Test
    fun firstAccessFetchesTheCategoryCardsFromTheCatalogue() {
        // The cards arrive after this read rather than during it, so the test polls instead of
        // asserting at once.
        val state = CardRepository.cardsState
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 20 ms for up to 10 s; if the list is still empty at the deadline, the
        // assertion below fails on an empty list.
        while (state.value.cards.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(listOf("cat", "owl"), state.value.cards.map { it.key })
        assertEquals("search/previews/cat.png", CardRepository.cardsFlow.value.cards[0].preview)
    }

    @Test
    fun aCategoryMissingFromTheCatalogueAnswersNoBody() {
        // execute runs the call on this thread; the !! requires a response object even though its
        // body is null.
        assertNull(RequestManager.getApiService().getCardsByCateKey("unknown").execute()!!.body())
    }
}
