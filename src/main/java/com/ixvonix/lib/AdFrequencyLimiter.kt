package com.ixvonix.lib

import android.content.Context
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/**
 * How often an unlock costs an ad, per key (ad_unlock_anim, ad_unlock_inter, ad_special_card): an
 * ad every N-th unlock, N being the key's remote value (1, every unlock, by default).
 */
object AdFrequencyLimiter {
    /** Unlocks asked for since the key's last ad. */
    private val requests = HashMap<String, Int>()

    /** Whether this unlock of [key] needs an ad; with [count] it is counted as one more unlock. */
    @JvmStatic
    fun shouldShowAd(context: Context, key: String, count: Boolean): Boolean {
        val asked = (requests[key] ?: 0) + if (count) 1 else 0
        requests[key] = asked
        return asked >= FirebaseRemoteConfigManager.getInstance(context).getLong(key, 1L)
    }

    /** An ad of [key] was watched: the count starts again. */
    @JvmStatic
    fun recordAdShown(key: String) {
        requests[key] = 0
    }
}
