// Stand-in for kotlinx.coroutines' internal CompletedWithCancellation: a result value (a) with
// the handler (b) to run if the coroutine was cancelled before the value was delivered.
package bg

class t_2(@JvmField val a: Any?, @JvmField val b: (Throwable) -> Unit)
