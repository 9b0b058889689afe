package com.ixvonix.lib

/** Load states; the observers read them by ordinal (0 success, 1 error, 2 loading). */
enum class ResourceStatus {
    /**
     * Keep this order: observers read these by ordinal.
     */
    SUCCESS,
    ERROR,
    LOADING
}
