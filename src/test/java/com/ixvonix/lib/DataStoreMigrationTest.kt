/*
 * Checks that DataStoreMigration moves a string from shared preferences into a
 * DataStoreRepository. The preference stays while the store's save is suspended, and it is removed
 * only after the save resumes and completes. An absent key finishes at once without calling save.
 * The coroutine is started by hand so the test can watch it suspend, resume it, and read the final
 * result.
 */
package com.ixvonix.lib

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataStoreMigrationTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val results = mutableListOf<Result<Any?>>()
    /**
     * Collects the migration coroutine's final result; a single Unit success means it completed
     * once.
     */
    private val caller = object : Continuation<Any?> {
        override val context = EmptyCoroutineContext
        override fun resumeWith(result: Result<Any?>) {
            results += result
        }
    }

    /** A store whose save waits until the test lets it finish. */
    private class SlowService : DataStoreService {
        var saved: String? = null
        /**
         * Holds the suspended save until the test resumes it; it stays null if save is never
         * called.
         */
        var pending: Continuation<Unit>? = null
        override suspend fun save(content: String): Any? {
            suspendCoroutine<Unit> { pending = it }
            saved = content
            return null
        }

        override suspend fun load(): String? = saved
    }

    private fun migrate(service: DataStoreService): Any? {
        val block: suspend () -> Any? = { DataStoreMigration().migrateString(context, "userName", DataStoreRepository(service)) }
        // Runs the block on this thread until its first suspension, then returns
        // COROUTINE_SUSPENDED. If it never suspends, this returns its value directly. A later
        // result goes to caller.
        return block.startCoroutineUninterceptedOrReturn(caller)
    }

    @Test
    fun storedStringMovesToTheStoreOnceTheSaveResumes() {
        PrefsUtils.getPrefs(context).edit().putString("userName", "Ann").apply()
        val service = SlowService()

        val first = migrate(service)
        assertSame(COROUTINE_SUSPENDED, first)
        // While save is suspended, the preference is still readable.
        assertEquals("Ann", PrefsUtils.getString(context, "userName"))

        // The empty context has no dispatcher, so resuming runs the rest of the migration on this
        // thread before the next line.
        service.pending!!.resume(Unit)
        assertEquals("Ann", service.saved)
        assertNull(PrefsUtils.getString(context, "userName"))
        assertEquals(listOf(Result.success<Any?>(Unit)), results)
    }

    @Test
    fun absentKeyMovesNothing() {
        val service = SlowService()
        // With no stored value, the migration returns Unit without suspending, and save is never
        // reached.
        assertEquals(Unit, migrate(service))
        assertNull(service.pending)
    }
}
