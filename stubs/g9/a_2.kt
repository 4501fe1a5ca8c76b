// Stand-in for the instrumentation SDK's crash-shield handler: the app's app.report.CrashReporter.
package g9

import app.report.CrashReporter

object a_2 {
    fun b(source: Any): Boolean = CrashReporter.isReported(source)

    fun a(throwable: Throwable, source: Any) = CrashReporter.report(throwable, source)
}
