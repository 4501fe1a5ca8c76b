/*
 * Detects when this app's own process is listed as not responding and turns the main thread's
 * current stack into an AnrReport that is sent. checkTask gets the ActivityManager from AppContext
 * and calls scanForAnr, which serializes the main thread's stack to JSON text. It sends a report
 * only when that text differs from lastStackTrace and ReportStore.isBlocked confirms the main
 * thread. lastStackTrace is state shared across scans, and executor is a single-thread scheduler.
 */
package app.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import app.api.AppContext
import app.instrument.AnrReport
import app.report.ReportStore
import app.report.CrashReporter
import org.json.JSONArray
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AnrWatcher {

  @JvmField val uid = Process.myUid()
  @JvmField val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
  /**
   * Holds the JSON text of the last trace that was sent; only scanForAnr writes it.
   */
  @JvmField var lastStackTrace: String = ""

  @JvmField val checkTask: Runnable = object : Runnable {
    override fun run() {
      if (CrashReporter.isReported(this)) return
      try {
        val ctx = AppContext.context()
        val activityManager = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        scanForAnr(activityManager)
      } catch (ignore: Exception) {
      } catch (t: Throwable) {
        CrashReporter.report(t, this)
      }
    }
  }

  @JvmStatic
  fun scanForAnr(manager: ActivityManager) {
    if (CrashReporter.isReported(AnrWatcher::class.java)) return
    try {
      val processes = manager.processesInErrorState ?: return
      for (processItem in processes) {
        // only this app's own "not responding" entries are of interest
        if (processItem.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING || processItem.uid != uid) continue
        val mainThread = Looper.getMainLooper().thread
        val threadTrace = mainThread.stackTrace
        val tracesArray = JSONArray()
        threadTrace.forEach { tracesArray.put(it.toString()) }
        val traces = tracesArray.toString()
        // A main thread stuck at the same spot yields the same text, so it is reported once rather
        // than on every scan; a changed stack is reported again.
        if (traces == lastStackTrace) continue
        if (!ReportStore.isBlocked(mainThread)) continue
        // Updated only after isBlocked agrees, so a trace skipped while the thread was not blocked
        // can still be sent on a later scan.
        lastStackTrace = traces
        AnrReport(processItem.shortMsg, traces).send()
      }
    } catch (t: Throwable) {
      CrashReporter.report(t, AnrWatcher::class.java)
    }
  }
}
