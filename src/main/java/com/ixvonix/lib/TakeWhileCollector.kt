/*
 * Flow that sends upstream values through a PredicateCollector and stops early through
 * AbortFlowException; the suppressions allow use of that kotlinx internal class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ixvonix.lib

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

class TakeWhileCollector<T>(
    private val predicate: suspend (T) -> Boolean,
    private val upstream: Flow<T>
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        val predicateCollector = PredicateCollector(predicate, collector)
        try {
            upstream.collect(predicateCollector)
        } catch (e: AbortFlowException) {
            // Only an abort owned by this call's own PredicateCollector is swallowed; aborts from
            // other operators, such as nested ones, are rethrown to reach their owner.
            if (e.owner != predicateCollector) throw e
        }
    }
}
