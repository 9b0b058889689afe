package com.ixvonix.lib

/** A loaded value with its load state: data on success, message on error. */
class Resource<T>(
    @JvmField val status: ResourceStatus,
    @JvmField val data: T?,
    @JvmField val message: String?
) {
    /**
     * data is set only by success; error and loading hold null data.
     */
    fun isSuccess(): Boolean = status == ResourceStatus.SUCCESS

    fun isError(): Boolean = status == ResourceStatus.ERROR

    companion object {
        fun <T> success(data: T): Resource<T> = Resource(ResourceStatus.SUCCESS, data, null)

        /**
         * The message may be null.
         */
        fun <T> error(message: String?): Resource<T> = Resource(ResourceStatus.ERROR, null, message)

        fun <T> loading(): Resource<T> = Resource(ResourceStatus.LOADING, null, null)
    }
}
