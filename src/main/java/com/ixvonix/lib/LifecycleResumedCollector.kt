/*
 * Emits a single null into the given collector, then returns.
 */
package com.ixvonix.lib

import kotlinx.coroutines.flow.FlowCollector

suspend fun lifecycleResumedCollector(collector: FlowCollector<Any?>) {
    collector.emit(null)
}
