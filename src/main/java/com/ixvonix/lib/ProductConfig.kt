package com.ixvonix.lib

/** The promotion's product settings. */
object ProductConfig {
    /** The product the running promotion sells; none unless a promotion sets it. */
    var currentSku: String? = null

    /** The remove-ads product. */
    val removeAdsSku: String
        get() = "6.99_remove_ads"
}
