/*
 * Reports whether the device's active network is connected, using ConnectivityManager's active
 * network info.
 */
package com.ixvonix.lib

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {
    /** Some network is connected. */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val info = manager?.activeNetworkInfo
        // A missing service or no active network both give false.
        return info != null && info.isConnected
    }
}
