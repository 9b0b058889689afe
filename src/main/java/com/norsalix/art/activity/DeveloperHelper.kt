package com.norsalix.art.activity

/** The developer screen's account tasks. */
class DeveloperHelper(val activity: DeveloperActivity) {
    /** Ad tickets are kept on the device; only a logged-in account has tickets to sync. */
    suspend fun checkAndRefreshAdTicket(isLogin: Boolean) {
        // Without a login the call returns at once and does nothing.
        if (!isLogin) return
    }
}
