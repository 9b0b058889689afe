/*
 * Turns a stream of DataStore preferences into a stream of one fixed Boolean key. Each collect
 * call wraps the downstream collector in an emitter and collects the upstream, so every snapshot
 * emits one Boolean.
 */
package com.ixvonix.lib

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PreferenceBooleanFlow(private val upstream: Flow<Preferences>, private val defaultValue: Boolean?) : Flow<Boolean> {
    private val key: String = "preBucketNeedShowGuide"

    private class PreferenceBooleanEmitter(
        private val collector: FlowCollector<Boolean>,
        private val key: String,
        private val defaultValue: Boolean?
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // A missing key falls back to defaultValue, and to false when that is null too.
            collector.emit(value[booleanPreferencesKey(key)] ?: defaultValue ?: false)
        }
    }

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(PreferenceBooleanEmitter(collector, key, defaultValue))
    }
}
