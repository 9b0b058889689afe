/*
 * Checks that DataStoreRepository passes save and load through to its DataStoreService, keeping
 * the service's string exactly. It also checks that save answers Unit even when the service
 * returns something else. MemoryService keeps the last saved string in a field.
 */
package com.ixvonix.lib

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class DataStoreRepositoryTest {
    private class MemoryService : DataStoreService {
        var stored: String? = null
        override suspend fun save(content: String): Any? {
            stored = content
            // Returns the length, a value other than Unit, so the second test can show it is not
            // passed on.
            return content.length
        }

        override suspend fun load(): String? = stored
    }

    @Test
    fun savedContentLoadsBackThroughTheService() = runBlocking {
        val service = MemoryService()
        val store: DataStore = DataStoreRepository(service)
        // Before any save, the service holds null, and load returns it unchanged.
        assertEquals(null, store.load())
        store.save("{\"works\":3}")
        assertEquals("{\"works\":3}", service.stored)
        assertEquals("{\"works\":3}", store.load())
    }

    @Test
    fun saveAnswersUnitWhateverTheServiceReturns() = runBlocking {
        assertEquals(Unit, DataStoreRepository(MemoryService()).save("abc"))
    }
}
