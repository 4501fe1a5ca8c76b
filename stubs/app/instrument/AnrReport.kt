// Stand-in for the instrumentation SDK's ANR report: a reason, the main thread's traces and a
// time, kept as a JSON file in the report directory until its upload succeeds.
package app.instrument

import app.report.ReportStore
import org.json.JSONObject
import java.io.File

class AnrReport private constructor(
    private var file: File?,
    private val reason: String?,
    private val traces: String?,
    private val timestamp: Long?,
) {
    constructor(shortMsg: String?, traces: String) : this(null, shortMsg, traces, System.currentTimeMillis())

    /** Writes the report to the report directory, from where AnrReporter uploads it. */
    fun send() {
        val dir = ReportStore.reportDirectory() ?: return
        file = File.createTempFile(PREFIX, ".json", dir).also { it.writeText(toString()) }
    }

    fun isPending(): Boolean = traces != null && timestamp != null

    /** Newest first. */
    fun compareWith(other: AnrReport): Int = compareValues(other.timestamp, timestamp)

    fun delete() {
        file?.delete()
    }

    override fun toString(): String =
        JSONObject().put("reason", reason).put("callstack", traces).put("timestamp", timestamp).toString()

    object AnrReportFactory {
        fun create(file: File): AnrReport {
            val json = try { JSONObject(file.readText()) } catch (e: Exception) { JSONObject() }
            return AnrReport(
                file,
                if (json.has("reason")) json.getString("reason") else null,
                if (json.has("callstack")) json.getString("callstack") else null,
                if (json.has("timestamp")) json.getLong("timestamp") else null,
            )
        }
    }

    companion object {
        const val PREFIX = "anr_report_"
    }
}
