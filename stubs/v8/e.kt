// Stand-in for kotlinx.coroutines' internal withContextUndispatched: runs a suspending block in
// place under another context, with that context's thread-context elements installed.
package v8

import gg.o_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object e {
    suspend fun <T> H(context: CoroutineContext, value: T, countOrElement: Any, block: suspend (T) -> Unit) {
        val newContext = context
        return suspendCoroutineUninterceptedOrReturn { caller ->
            val oldState = o_2.c(newContext, countOrElement)
            try {
                block.startCoroutineUninterceptedOrReturn(value, object : Continuation<Unit> {
                    override val context = newContext

                    override fun resumeWith(result: Result<Unit>) = caller.resumeWith(result)
                })
            } finally {
                o_2.a(newContext, oldState)
            }
        }
    }
}
