package com.ixvonix.lib

/** A loaded value with its state: loading, success (with data) or error (with a message). */
class Resource<T>(
    @JvmField val status: ResourceStatus,
    @JvmField val data: T?,
    @JvmField val message: String?
) {
    fun isSuccess(): Boolean = status == ResourceStatus.SUCCESS

    fun isError(): Boolean = status == ResourceStatus.ERROR
}
