/*
 * Uploads pending ANR report files and deletes them once the server confirms receipt. Files from
 * the report directory are wrapped by AnrReportFactory, filtered to the pending ones and ordered
 * with compareWith. The first few are then sent as a JSON array under "anr_reports". Any throwable
 * goes to CrashReporter, and every call returns at once while CrashReporter.isReported is true for
 * this class.
 */
package app.anr

import app.api.ApiClient
import app.api.ApiResponse
import app.debug.DebugFlags
import app.instrument.AnrReport
import app.instrument.ReportFileFilter
import app.report.ReportStore
import app.report.CrashReporter
import org.json.JSONArray
import org.json.JSONException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min

object AnrReporter {

  @JvmField val sending = AtomicBoolean(false)

  @JvmStatic
  fun sendReports() {
    if (CrashReporter.isReported(AnrReporter::class.java)) return
    try {
      if (DebugFlags.isReportingDisabled()) return
      val dir = ReportStore.reportDirectory()
      // A null directory or listing becomes an empty array, so the upload still runs, with an
      // empty JSON array.
      val anrReports = dir?.listFiles(ReportFileFilter.filter) ?: emptyArray()

      val candidates = anrReports.map { AnrReport.AnrReportFactory.create(it) }

      val unSent = candidates.filter { it.isPending() }
      val sorted = unSent.sortedWith { fst, snd -> fst.compareWith(snd) }

      // at most five reports are uploaded at once
      val reports = JSONArray()
      for (i in 0 until min(sorted.size, 5)) {
        reports.put(sorted[i])
      }
      ReportStore.upload("anr_reports", reports, object : ApiClient.Callback {
        override fun onResponse(response: ApiResponse) {
          try {
            // Only the uploaded files are deleted, and only on an error-free response whose body
            // has success true. A JSONException leaves them on disk.
            if (response.error == null) {
              if (response.body?.getBoolean("success") == true) {
                // take(reports.length()) matches the indices put into the array, so only sent
                // files are removed; e.g. with 8 pending reports, the first 5 in sorted order are
                // deleted and 3 stay for a later call.
                sorted.take(reports.length()).forEach { it.delete() }
              }
            }
          } catch (ignore: JSONException) {}
        }
      })

    } catch (t: Throwable) {
      CrashReporter.report(t, AnrReporter::class.java)
    }
  }
}
