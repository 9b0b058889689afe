/* Stand-in for the Moloco SDK's VAST ad loading types that AdLoadController wraps (Moloco SDK, not served): the loader
 * keeps the ad model it is given and reports loaded at once; link and tracking requests go to the handlers passed in. */
package com.ixvonix.lib

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

interface AdLoad {
    fun interface Listener {
        fun onAdLoadSuccess()
    }
}

interface LoadableAd {
    fun load(timeout: Long, listener: AdLoad.Listener?)
    fun isLoaded(): StateFlow<Boolean>
}

fun interface ExternalLinkHandler {
    fun open(url: String)
}

fun interface PersistentHttpRequest {
    fun send(url: String)
}

class AdModel(
    @JvmField val impressionUrls: List<String>,
    @JvmField val trackers: List<Tracker>,
    @JvmField val click: Click?
) {
    class Click(@JvmField val url: String, @JvmField val trackingUrls: List<String>)
    class Creative(@JvmField val click: Click?)
    class Tracker(@JvmField val url: String?, @JvmField val event: Int, @JvmField val method: Int)
}

class CompanionAd(@JvmField val creative: AdModel.Creative?)

class CompanionData(@JvmField val companionsById: Lazy<Map<Int, CompanionAd>?>)

class AdMarkupLoader(context: Context, adm: String, scope: CoroutineScope) {
    @JvmField var ad: AdModel? = null
    @JvmField var companionData: CompanionData? = null
    @JvmField val loaded = MutableStateFlow(false)

    fun load(timeout: Long, listener: AdLoad.Listener?) {
        loaded.value = true
        listener?.onAdLoadSuccess()
    }
}

class AdEventTracker(
    @JvmField var impressionUrls: List<String>?,
    @JvmField var eventTrackers: List<AdModel.Tracker>?,
    @JvmField val httpRequest: PersistentHttpRequest,
    @JvmField val urlTransformer: (String) -> String
) {
    @JvmField val firedClickUrls: MutableSet<String> = HashSet()
}
