@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ixvonix.lib

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

/** Passes values on while the predicate holds; at the first that fails it aborts the upstream. */
class PredicateCollector<T>(
    private val predicate: suspend (T) -> Boolean,
    private val collector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The exception carries this collector as its owner, so the operator catching it can tell
        // this abort is its own. The file-level suppression allows use of the internal class.
        if (predicate(value)) collector.emit(value) else throw AbortFlowException(this)
    }
}
