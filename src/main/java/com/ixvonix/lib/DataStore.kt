package com.ixvonix.lib

/** A store of one text content, as DataStoreRepository serves it. */
interface DataStore {
    /**
     * Java callers pass a Continuation and may get COROUTINE_SUSPENDED back.
     */
    suspend fun save(content: String)

    suspend fun load(): String?
}
