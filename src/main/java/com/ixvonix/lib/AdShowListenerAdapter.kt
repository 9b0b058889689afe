/*
 * Bridges ad show events to an AdShowState. When the ad hides, it may send a tracking value
 * through the state's eventSender and then calls onHidden. Show errors become AD_SHOW_ERROR
 * reports for the state's ad unit. Clicks are passed on with ad info, but only when a click
 * callback was supplied.
 */
package com.ixvonix.lib

import com.moloco.sdk.publisher.AdShowListener
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.createAdInfo

class AdShowListenerAdapter(
    private val adShowHandler: AdShowState<AdShowListener>,
    private val clickListener: AdClickCallback?
) : AdShowEvents {

    override fun onAdHidden(isFromUserInteraction: Boolean) {
        val message = adShowHandler.adMarkup

        // URL трекинга отправляется, если разметка валидна и закрытие не пользователем либо оно разрешено.
        if (message != null && message.a() && (!isFromUserInteraction || message.e())) {
            message.c()?.let { adShowHandler.eventSender.send(it) }
        }
        // onHidden is optional and runs whether or not anything was sent above.
        adShowHandler.onHidden?.invoke(isFromUserInteraction)
    }

    override fun onShowError(internalShowError: InternalShowError) {
        adShowHandler.reportError(createAdError(adShowHandler.adUnit, MolocoAdError.ErrorType.AD_SHOW_ERROR, internalShowError))
    }

    override fun onAdClicked() {
        // With no click callback, clicks do nothing.
        val listener = clickListener ?: return

        listener.onAdClicked(createAdInfo(adShowHandler.adUnit))
    }
}
