package com.ixvonix.lib

/** Load state of a [Resource]. */
enum class ResourceStatus {
    SUCCESS,
    ERROR,
    LOADING,
}
