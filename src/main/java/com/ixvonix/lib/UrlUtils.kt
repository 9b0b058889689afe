package com.ixvonix.lib

import android.net.Uri

object UrlUtils {
    /** A URL of a server on this device (the loopback host), reachable with no network. */
    @JvmStatic
    fun isLocalServerUrl(url: String?): Boolean {
        val host = Uri.parse(url ?: return false).host ?: return false
        return host == "localhost" || host == "::1" || host.startsWith("127.")
    }
}
