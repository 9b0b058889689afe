/*
 * Runs PendingItemDao.processAll against an in-memory fake whose query answers at most two rows.
 * Draining five messages therefore takes three delete batches and one final count.
 */
package com.ixvonix.lib

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class PendingItemDaoTest {
    /** The queue as the table holds it, answering at most two rows a query. */
    private class Queue : PendingItemDao {
        val rows = mutableListOf<MessageRecord>()
        val calls = mutableListOf<String>()
        override fun insert(message: MessageRecord): Long {
            rows += message
            return message.id
        }

        /**
         * The two-row cap forces processAll to query again after each delete, so five rows give
         * batches [1, 2], [3, 4] and [5].
         */
        override fun getAllPending(): ArrayList<MessageRecord> = ArrayList(rows.take(2))
        override suspend fun deleteByIds(ids: ArrayList<Long>): Any {
            calls += "delete $ids"
            return rows.removeAll { it.id in ids }
        }

        override suspend fun countPending(): Any {
            calls += "count"
            return rows.size
        }
    }

    @Test
    fun processAllDrainsTheQueueBatchByBatch() = runBlocking {
        val queue = Queue()
        (1L..5L).forEach { queue.insert(MessageRecord(it, "m$it")) }
        val drained = queue.processAll()
        assertEquals(listOf(1L, 2L, 3L, 4L, 5L), drained.map { it.id })
        // The count comes only after the last delete, once the query returns nothing.
        assertEquals(listOf("delete [1, 2]", "delete [3, 4]", "delete [5]", "count"), queue.calls)
        assertEquals(0, queue.rows.size)
    }

    @Test
    fun emptyQueueDeletesNothing() = runBlocking {
        val queue = Queue()
        assertEquals(emptyList<MessageRecord>(), queue.processAll())
        // With no rows, processAll deletes nothing and only counts.
        assertEquals(listOf("count"), queue.calls)
    }
}
