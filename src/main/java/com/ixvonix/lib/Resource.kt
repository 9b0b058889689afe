package com.ixvonix.lib

/** A value being loaded: its load state, the data once there, and a message when loading failed. */
class Resource<T>(
    @JvmField val status: ResourceStatus,
    @JvmField val data: T?,
    @JvmField val message: String?,
)
