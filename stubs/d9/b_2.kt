// Stand-in for the instrumentation SDK's report of a caught exception: d() writes it to the
// report directory as an error report, which ErrorReportSender uploads.
package d9

import app.report.ReportStore
import org.json.JSONObject
import java.io.File

class b_2(private val throwable: Throwable, private val type: b_3) {
    enum class b_3 { CrashShield }

    fun d() {
        val dir = ReportStore.reportDirectory() ?: return
        val json = JSONObject()
            .put("type", type.name)
            .put("error_message", throwable.toString())
            .put("callstack", throwable.stackTraceToString())
            .put("timestamp", System.currentTimeMillis())
        File.createTempFile(h9.b_2.PREFIX, ".json", dir).writeText(json.toString())
    }
}
