/*
 * Checks how AdShowListenerAdapter turns show callbacks into effects. On hide it may send the
 * markup's close tracking URL and, in each case tested, reports hidden. A show error becomes an
 * AD_SHOW_ERROR for the unit. A click is passed on when a click callback exists.
 */
package com.ixvonix.lib

import com.moloco.sdk.publisher.AdInfo
import com.moloco.sdk.publisher.AdShowListener
import com.moloco.sdk.publisher.MolocoAdError
import org.junit.Assert.assertEquals
import org.junit.Test

class AdShowListenerAdapterTest {
    private val sent = mutableListOf<String>()
    private val hidden = mutableListOf<Boolean>()
    private val errors = mutableListOf<MolocoAdError>()
    private val clicks = mutableListOf<AdInfo>()

    private fun adapter(markup: AdMarkup?, clickable: Boolean = true) = AdShowListenerAdapter(
        AdShowState<AdShowListener>("unit-9", markup, { sent += it }, { hidden += it }, { errors += it }),
        if (clickable) AdClickCallback { clicks += it } else null
    )

    @Test
    fun hidingSendsTheCloseTrackingUrlAndReportsHidden() {
        adapter(AdMarkup(true, false, "https://t.example/close")).onAdHidden(false)
        assertEquals(listOf("https://t.example/close"), sent)
        assertEquals(listOf(false), hidden)
    }

    @Test
    fun userCloseInvalidMarkupOrNoUrlSendNothingButStillReportHidden() {
        // From these cases, a URL is sent only when the markup exists, its first flag is true and
        // it has a URL. If the user closed the ad, the second flag must also be true.
        adapter(AdMarkup(true, false, "u1")).onAdHidden(true)
        adapter(AdMarkup(false, true, "u2")).onAdHidden(false)
        adapter(AdMarkup(true, true, null)).onAdHidden(false)
        adapter(null).onAdHidden(false)
        assertEquals(emptyList<String>(), sent)
        assertEquals(listOf(true, false, false, false), hidden)

        adapter(AdMarkup(true, true, "u3")).onAdHidden(true)
        assertEquals(listOf("u3"), sent)
    }

    @Test
    fun showErrorIsReportedAsAdShowError() {
        adapter(null).onShowError(InternalShowError("expired"))
        assertEquals(listOf(MolocoAdError("unit-9", MolocoAdError.ErrorType.AD_SHOW_ERROR, "expired")), errors)
    }

    @Test
    fun clickReachesTheListenerOnlyWhenThereIsOne() {
        adapter(null).onAdClicked()
        // Without a click callback the click goes nowhere, so only the first adapter's click is
        // recorded.
        adapter(null, clickable = false).onAdClicked()
        assertEquals(listOf(AdInfo("unit-9")), clicks)
    }
}
