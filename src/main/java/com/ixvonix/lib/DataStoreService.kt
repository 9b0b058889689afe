package com.ixvonix.lib

/** Where DataStoreRepository keeps its content. */
interface DataStoreService {
    /**
     * Suspending: from Java it takes a Continuation as its last argument.
     */
    suspend fun save(content: String): Any?

    suspend fun load(): String?
}
