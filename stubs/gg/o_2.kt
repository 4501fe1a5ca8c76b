// Stand-in for kotlinx.coroutines' internal thread-context helpers: installs a context's
// ThreadContextElements on the current thread and restores what they replaced.
package gg

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

object o_2 {
    /** Returned by [c] when the context holds no element: nothing to restore. */
    @JvmField
    val a_5 = m_2("NO_THREAD_ELEMENTS")

    /** The number of thread-context elements in [context]. */
    fun b(context: CoroutineContext): Any =
        context.fold(0) { count, element -> if (element is ThreadContextElement<*>) count + 1 else count }

    /** Installs the elements on this thread; returns the replaced states for [a]. */
    @Suppress("UNCHECKED_CAST")
    fun c(context: CoroutineContext, countOrElement: Any?): Any? {
        // This stub's b always gives a count, where kotlinx.coroutines gives the lone element
        // itself when there is just one; any nonzero value here walks the whole context.
        if (countOrElement == 0) return a_5
        val saved = ArrayList<Pair<ThreadContextElement<Any?>, Any?>>()
        context.fold(Unit) { _, element ->
            if (element is ThreadContextElement<*>) {
                val typed = element as ThreadContextElement<Any?>
                saved.add(typed to typed.updateThreadContext(context))
            }
        }
        return saved
    }

    /** Restores, in reverse order, the states that [c] replaced. */
    @Suppress("UNCHECKED_CAST")
    fun a(context: CoroutineContext, oldState: Any?) {
        if (oldState === a_5) return
        (oldState as List<Pair<ThreadContextElement<Any?>, Any?>>).asReversed()
            .forEach { (element, state) -> element.restoreThreadContext(context, state) }
    }
}
