/* Stand-in for the Moloco SDK's internal ad-show types that AdShowListenerAdapter uses (Moloco SDK, not served). */
package com.ixvonix.lib

import com.moloco.sdk.publisher.AdInfo
import com.moloco.sdk.publisher.MolocoAdError

interface AdShowEvents {
    fun onAdHidden(isFromUserInteraction: Boolean)
    fun onShowError(internalShowError: InternalShowError)
    fun onAdClicked()
}

fun interface AdClickCallback {
    fun onAdClicked(adInfo: AdInfo)
}

class InternalShowError(val reason: String)

fun interface TrackingEventSender {
    fun send(url: String)
}

/** The ad markup's close tracking: a() valid, e() also tracked on a user's close, c() the URL. */
class AdMarkup(private val valid: Boolean, private val trackUserClose: Boolean, private val closeUrl: String?) {
    fun a(): Boolean = valid
    fun e(): Boolean = trackUserClose
    fun c(): String? = closeUrl
}

class AdShowState<L>(
    val adUnit: String,
    val adMarkup: AdMarkup?,
    val eventSender: TrackingEventSender,
    val onHidden: ((Boolean) -> Unit)?,
    private val onError: (MolocoAdError) -> Unit
) {
    fun reportError(error: MolocoAdError) = onError(error)
}

fun createAdError(adUnitId: String, type: MolocoAdError.ErrorType, error: InternalShowError): MolocoAdError =
    MolocoAdError(adUnitId, type, error.reason)
