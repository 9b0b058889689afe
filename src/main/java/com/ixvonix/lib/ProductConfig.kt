package com.ixvonix.lib

/** The promotion's product settings. */
object ProductConfig {
    /** The product the running promotion sells; none unless a promotion sets it. */
    var currentSku: String? = null
}
