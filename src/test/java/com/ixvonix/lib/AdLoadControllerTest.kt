/*
 * Builds an AdLoadController whose link opener, URL sender and URL transformer only record into
 * lists. It then checks loading, click handling and impression tracking against a fixed AdModel.
 */
package com.ixvonix.lib

import kotlinx.coroutines.GlobalScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdLoadControllerTest {
    private val opened = mutableListOf<String>()
    private val sent = mutableListOf<String>()
    /**
     * The transformer appends &t=1, so a sent URL ending in it shows that it went through the
     * transformer.
     */
    private val controller = AdLoadController(
        RuntimeEnvironment.getApplication(), "<VAST/>", GlobalScope,
        { opened += it }, { sent += it }, { "$it&t=1" }
    )

    /**
     * Of the four trackers, only the first is expected to be sent with impressions. The others
     * have a first number of 2, no URL, or a second number of 0.
     */
    private val model = AdModel(
        listOf("https://i/1?a"),
        listOf(AdModel.Tracker("https://e/1?a", 1, 1), AdModel.Tracker("https://e/2?a", 2, 1),
            AdModel.Tracker(null, 1, 1), AdModel.Tracker("https://e/3?a", 1, 0)),
        AdModel.Click("https://land/main", listOf("https://c/main"))
    )

    @Test
    fun loadReportsLoaded() {
        var loaded = false
        assertFalse(controller.isLoaded().value)
        // The callback is expected to have run by the time load returns, so the test needs no
        // waiting.
        controller.load(1000) { loaded = true }
        assertTrue(loaded)
        assertTrue(controller.isLoaded().value)
    }

    @Test
    fun clickOpensTheAdLinkAndTracksEachClickUrlOnce() {
        controller.loader.ad = model
        assertTrue(controller.handleClick(null))
        // A second click opens the landing page again but does not resend the click URL. Click
        // URLs are sent without the transform.
        assertTrue(controller.handleClick(null))
        assertEquals(listOf("https://land/main", "https://land/main"), opened)
        assertEquals(listOf("https://c/main"), sent)
    }

    @Test
    fun companionClickComesFirstUnknownCompanionFallsBack() {
        controller.loader.ad = model
        controller.loader.companionData = CompanionData(lazyOf(mapOf(
            4 to CompanionAd(AdModel.Creative(AdModel.Click("https://land/companion", listOf("https://c/comp")))))))
        // Companion 4 exists and uses its own click. Companion 5 does not exist, so the main ad's
        // click is used.
        controller.handleClick(4)
        controller.handleClick(5)
        assertEquals(listOf("https://land/companion", "https://land/main"), opened)
        assertEquals(listOf("https://c/comp", "https://c/main"), sent)
    }

    @Test
    fun withoutAnAdModelNothingIsClickedOrTracked() {
        assertFalse(controller.handleClick(1))
        controller.trackImpressions()
        assertNull(controller.getAdHandler())
        assertEquals(emptyList<String>(), opened + sent)
    }

    @Test
    fun impressionsAndEventOneMethodOneTrackersAreSentTransformedOnce() {
        controller.loader.ad = model
        controller.trackImpressions()
        controller.trackImpressions()
        assertEquals(listOf("https://i/1?a&t=1", "https://e/1?a&t=1"), sent)
    }
}
