// Stand-in for the instrumentation SDK's report utility, under the name ErrorReportSender uses:
// app.report.ReportStore.
package u3

import app.api.ApiClient
import app.report.ReportStore
import org.json.JSONArray
import java.io.File

object b_2 {
    fun i(): File? = ReportStore.reportDirectory()

    fun l(key: String, reports: JSONArray, callback: ApiClient.Callback) = ReportStore.upload(key, reports, callback)
}
