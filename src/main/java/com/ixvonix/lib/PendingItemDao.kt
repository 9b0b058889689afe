/*
 * Room DAO for MessageRecord rows. It handles single inserts and processAll, which, inside one
 * transaction, repeatedly reads pending rows, deletes them by id and gathers them into the
 * returned list.
 */
package com.ixvonix.lib

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface PendingItemDao {

    @Insert
    fun insert(message: MessageRecord): Long

    @Query("")
    fun getAllPending(): ArrayList<MessageRecord>

    @Query("")
    suspend fun deleteByIds(ids: ArrayList<Long>): Any

    // Забирает записи пачками и удаляет их, пока очередь не опустеет.
    @Transaction
    suspend fun processAll(): List<MessageRecord> {
        val drained = ArrayList<MessageRecord>()
        // The loop ends only when a read returns an empty batch; each batch is deleted before the
        // next read, so no row is collected twice.
        while (true) {
            val batch = getAllPending()
            if (batch.isEmpty()) break

            val ids = ArrayList<Long>(batch.size)
            for (item in batch) ids += item.id

            deleteByIds(ids)
            drained += batch
        }
        countPending()
        return drained
    }

    @Query("")
    suspend fun countPending(): Any
}
