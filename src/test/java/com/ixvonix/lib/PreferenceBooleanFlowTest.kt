/*
 * Feeds PreferenceBooleanFlow four DataStore snapshots and collects one Boolean per snapshot. A
 * stored value wins, and a snapshot without the key yields the default, or false when the default
 * is null.
 */
package com.ixvonix.lib

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.preferencesOf
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class PreferenceBooleanFlowTest {
    private val key = booleanPreferencesKey("preBucketNeedShowGuide")
    /**
     * The two equal trailing snapshots check that repeats are still emitted, giving four values
     * rather than three.
     */
    private val snapshots = flowOf(
        preferencesOf(key to false), emptyPreferences(), preferencesOf(key to true), preferencesOf(key to true)
    )

    @Test
    fun eachSnapshotGivesTheStoredGuideFlagOrTheDefault() = runBlocking {
        assertEquals(listOf(false, true, true, true), PreferenceBooleanFlow(snapshots, true).toList())
    }

    @Test
    fun absentKeyWithNoDefaultIsFalse() = runBlocking {
        assertEquals(listOf(false, false, true, true), PreferenceBooleanFlow(snapshots, null).toList())
    }
}
