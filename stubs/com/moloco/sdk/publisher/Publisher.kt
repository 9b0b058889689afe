/* Stand-in for Moloco SDK publisher types (Moloco SDK, not served): the show listener, ad info and ad error that AdShowListenerAdapter uses. */
package com.moloco.sdk.publisher

interface AdShowListener

data class AdInfo(val adUnitId: String)

data class MolocoAdError(val adUnitId: String, val errorType: ErrorType, val description: String) {
    enum class ErrorType { AD_SHOW_ERROR }
}

fun createAdInfo(adUnitId: String): AdInfo = AdInfo(adUnitId)
