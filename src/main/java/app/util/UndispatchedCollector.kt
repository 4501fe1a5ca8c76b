/*
 * Wraps a FlowCollector so that every emission reaches it through one helper call, which is given
 * the context, a value derived from that context and a forwarding lambda.
 */
package app.util

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

class UndispatchedCollector<T>(
    private val collector: FlowCollector<T>,
    private val context: CoroutineContext,
) : FlowCollector<T> {
    // Computed once and reused for every emission
    private val countOrElement = gg.o_2.b(context)
    private val emitRef: suspend (T) -> Unit = { collector.emit(it) }

    override suspend fun emit(value: T) {
        v8.e.H(context, value, countOrElement, emitRef)
    }
}
