// Stand-in for kotlinx.coroutines' internal toState: turns a Result into the state a dispatched
// continuation stores (a value with its cancellation handler, or a Failure).
package p8

import bg.t_2

object b_2 {
    class Failure(@JvmField val cause: Throwable)

    fun <T> m(result: Result<T>, onCancellation: (Throwable) -> Unit): Any? =
        result.fold({ t_2(it, onCancellation) }, { Failure(it) })
}
