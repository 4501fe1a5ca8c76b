// Stand-in for kotlinx.coroutines' internal undispatched-completion lookup. Only kotlinx's own
// undispatched coroutines keep saved thread state to restore later, and they are internal to it;
// so b finds none, and its caller restores the thread context itself.
package bg

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class v_2 private constructor() {
    /** True when the caller must restore the thread context now. */
    fun i0(): Boolean = true

    companion object {
        @JvmStatic
        fun b(continuation: Continuation<*>, context: CoroutineContext, oldValue: Any?): v_2? = null
    }
}
