/*
 * Groups three separate helpers in one singleton that also implements l_2.a_2 and xc.l_2. The
 * reflection wrappers look up classes and methods and invoke them, turning every failure into
 * null. resumeCancellable resumes a continuation in one of three ways, chosen by its dispatcher
 * and the current event loop: it dispatches it, queues it, or runs it in place. The c override
 * lists files from the directory returned by u3.b_2.i, keeps the valid ones, sorts them and passes
 * at most 1000 to u3.b_2.l. d returns a fresh map, and two marker tokens are shared as fields.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.report

import b9.b0_2
import b9.l_2
import bg.n1_2
import bg.t_2
import bg.v_2
import kotlinx.coroutines.Job
import gg.m_2
import gg.o_2
import n8.d0_2
import org.json.JSONArray
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.LinkedHashMap
import kotlin.coroutines.Continuation

object ErrorReportSender : l_2.a_2, xc.l_2 {
    // ==================== Reflection wrappers ====================
    @JvmStatic
    fun forName(name: String): Class<*>? {
        // Each wrapper first asks g9.a_2.b about this class and returns null when the answer is
        // true, without touching reflection at all.
        if (g9.a_2.b(ErrorReportSender::class.java)) return null
        // A missing class yields null quietly; any other throwable is passed to g9.a_2.a before
        // null is returned.
        return try {
            Class.forName(name)
        } catch (e: ClassNotFoundException) {
            null
        } catch (t: Throwable) {
            g9.a_2.a(t, ErrorReportSender::class.java)
            null
        }
    }

    @JvmStatic
    fun findMethod(clazz: Class<*>, name: String, vararg params: Class<*>): Method? {
        if (g9.a_2.b(ErrorReportSender::class.java)) return null
        return try {
            // getMethod searches only public methods, including inherited ones, and matches the
            // exact parameter types.
            clazz.getMethod(name, *params)
        } catch (e: NoSuchMethodException) {
            null
        } catch (t: Throwable) {
            g9.a_2.a(t, ErrorReportSender::class.java)
            null
        }
    }

    @JvmStatic
    fun invokeMethod(clazz: Class<*>, method: Method, target: Any?, vararg args: Any?): Any? {
        if (g9.a_2.b(ErrorReportSender::class.java)) return null
        return try {
            // A non-null target that is not an instance of clazz makes cast throw, which lands in
            // the outer catch and goes to g9.a_2.a; a null target passes the cast.
            val casted = clazz.cast(target)
            try {
                // Access errors and exceptions thrown by the invoked method both become null, and
                // neither is passed to g9.a_2.a.
                method.invoke(casted, *args)
            } catch (e: IllegalAccessException) {
                null
            } catch (e: InvocationTargetException) {
                null
            }
        } catch (t: Throwable) {
            g9.a_2.a(t, ErrorReportSender::class.java)
            null
        }
    }

    // ==================== Cancellable resume ====================
    @JvmStatic
    fun <T> resumeCancellable(continuation: Continuation<T>, result: Result<T>, doCancel: (Throwable) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        val typed = continuation as? gg.c_2<T>
        if (typed != null) {
            // The value built here from result and doCancel is what gets stored for deferred
            // delivery; in the in-place path, when it is a t_2, its b receives the cancellation
            // exception.
            val resumed = p8.b_2.m(result, doCancel)
            val dispatcher = typed.j
            if (dispatcher.X()) {
                // Case 1: dispatcher requires dispatch
                typed.l = resumed
                // The stored value and i = 1 are set before typed is handed to W, so they are in
                // place when it runs.
                typed.i = 1
                typed.j.W(typed.context, typed)
            } else {
                val eventLoopHolder = n1_2.a()
                if (eventLoopHolder.c0()) {
                    // Case 2: event loop already running, queue on it
                    typed.l = resumed
                    typed.i = 1
                    eventLoopHolder.a0(typed)
                } else {
                    // Case 3: resume in place on the event loop
                    eventLoopHolder.b0(true)
                    var completed = false
                    try {
                        val job = typed.context.get(Job)
                        // An inactive job overrides result: any t_2 hook gets the cancellation
                        // exception, and the continuation is resumed with that failure instead of
                        // the given result.
                        if (job != null && !job.isActive) {
                            val cancellation = job.getCancellationException()
                            if (resumed is t_2) {
                                resumed.b.invoke(cancellation)
                            }
                            typed.resumeWith(Result.failure(cancellation))
                            completed = true
                        }
                        if (!completed) {
                            val origContinuation = typed.k
                            val oldValue = typed.m
                            val newContext = origContinuation.context
                            // The value returned by o_2.c is compared by identity with o_2.a_5,
                            // and v_2.b is called only when it differs.
                            val oldEnv = o_2.c(newContext, oldValue)
                            val undispatched = if (oldEnv !== o_2.a_5) {
                                v_2.b(origContinuation, newContext, oldEnv)
                            } else {
                                null
                            }
                            try {
                                typed.k.resumeWith(result)
                            } finally {
                                // o_2.a runs with oldEnv when there is no v_2.b result or its i0
                                // returns true, and it runs even if resumeWith throws.
                                if (undispatched == null || undispatched.i0()) {
                                    o_2.a(newContext, oldEnv)
                                }
                            }
                        }
                        // e0 is called repeatedly until it returns false, and only then does
                        // Y(true) run.
                        while (eventLoopHolder.e0()) {}
                    } catch (t: Throwable) {
                        try {
                            // Throwables from the in-place resume go to typed.h; if h itself
                            // throws, Y(true) still runs before that throwable propagates.
                            typed.h(t, null)
                        } catch (t2: Throwable) {
                            eventLoopHolder.Y(true)
                            throw t2
                        }
                    }
                    eventLoopHolder.Y(true)
                }
            }
        } else {
            // Not a dispatched continuation: resume directly
            continuation.resumeWith(result)
        }
    }

    // ==================== Error report sending ====================
    override fun c(canSend: Boolean) {
        if (!canSend) return
        // Nothing is sent when canSend is false, when d0_2.c() returns false, or when b0_2.E()
        // returns true.
        if (!d0_2.c() || b0_2.E()) return

        val reportDir: File? = u3.b_2.i()
        // A null directory gives an empty array, and the method still goes on to call u3.b_2.l
        // with an empty JSONArray.
        val files: Array<File> = if (reportDir != null) reportDir.listFiles(h9.b_2.a) else arrayOf()

        val validReports = mutableListOf<h9.a_2>()
        for (file in files) {
            val report = h9.a_2(file)
            // Files whose h9.a_2 wrapper has a null b or c are dropped.
            if (report.b != null && report.c != null) {
                validReports.add(report)
            }
        }

        // The list is sorted with h9.c_2.g before truncation, so that ordering decides which
        // entries fit under the 1000 cap.
        validReports.sortWith(h9.c_2.g)

        val reportArray = JSONArray()
        var index = 0
        // For example, 1500 valid entries put only the first 1000 into reportArray, yet the h9.d_2
        // callback built below still receives all 1500.
        while (index < validReports.size && index < 1000) {
            reportArray.put(validReports[index])
            index++
        }

        val uniqueReportsKey = "error_reports"
        val callback = h9.d_2(validReports)
        u3.b_2.l(uniqueReportsKey, reportArray, callback)
    }

    /**
     * Each call returns a new, empty, insertion-ordered map.
     */
    override fun d(): Any = LinkedHashMap<Any, Any>()

    // ==================== Shared marker symbols ====================
    @JvmField
    val UNDEFINED_TOKEN = m_2("UNDEFINED")
    @JvmField
    val REUSABLE_CLAIMED_TOKEN = m_2("REUSABLE_CLAIMED")
}
