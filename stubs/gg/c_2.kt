// Stand-in for kotlinx.coroutines' internal DispatchedContinuation: a continuation with its
// dispatcher, the state waiting to be delivered (l), the resume mode (i) and the thread-context
// count (m); run() delivers l to the wrapped continuation k.
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package gg

import app.report.ErrorReportSender
import bg.t_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class c_2<T>(dispatcher: CoroutineDispatcher, @JvmField val k: Continuation<T>) : Continuation<T>, Runnable {
    @JvmField val j = Dispatcher(dispatcher, k.context)
    @JvmField var l: Any? = ErrorReportSender.UNDEFINED_TOKEN
    @JvmField var i = 0
    @JvmField val m: Any = o_2.b(k.context)

    override val context: CoroutineContext get() = k.context

    /** Resumes in place; callers dispatch through [j] first when it is needed. */
    override fun resumeWith(result: Result<T>) = k.resumeWith(result)

    /** A failure inside the resume goes to the context's exception handler, else is thrown. */
    fun h(exception: Throwable, cause: Throwable?) {
        if (cause != null) exception.addSuppressed(cause)
        // With no handler in the context this stub throws, where kotlinx.coroutines wraps the
        // failure and hands it to its global uncaught-exception handling.
        val handler = context[CoroutineExceptionHandler] ?: throw exception
        handler.handleException(context, exception)
    }

    /** Delivers the stored state; in cancellable mode (1) a cancelled job turns it into a failure. */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val state = l
        l = ErrorReportSender.UNDEFINED_TOKEN
        // Only mode 1 counts as cancellable here, where kotlinx.coroutines also checks the job in
        // its reusable cancellable mode, 2.
        val job = if (i == 1) context[Job] else null
        if (job != null && !job.isActive) {
            val cancellation = job.getCancellationException()
            if (state is t_2) state.b(cancellation)
            k.resumeWith(Result.failure(cancellation))
            return
        }
        val oldState = o_2.c(context, m)
        try {
            k.resumeWith(
                when (state) {
                    is p8.b_2.Failure -> Result.failure(state.cause)
                    is t_2 -> Result.success(state.a as T)
                    else -> Result.success(state as T)
                }
            )
        } finally {
            o_2.a(context, oldState)
        }
    }

    class Dispatcher(private val dispatcher: CoroutineDispatcher, private val context: CoroutineContext) {
        fun X(): Boolean = dispatcher.isDispatchNeeded(context)

        fun W(context: CoroutineContext, block: Runnable) = dispatcher.dispatch(context, block)
    }
}
